/*
 * Holds one product's sms id, discount, image and type; discount stays writable.
 */
package customization

data class HyperCustomizationProduct(
    val smsId: String,
    var discount: String,
    val image: String,
    val type: String
)
