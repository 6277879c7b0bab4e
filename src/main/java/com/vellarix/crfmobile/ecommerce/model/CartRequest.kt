/*
 * Holds one cart item request with its product, offer, quantity and cut.
 */
package com.vellarix.crfmobile.ecommerce.model

data class CartRequest(
    val id: String,
    val offerId: String? = "",
    val ean13: String? = "",
    val site: String? = null,
    val typeOfCut: String? = "",
    val quantity: Int? = 0,
    var addedToCart: Int? = 0
) {
    fun getOffer(): String {
        // Matching ignores case, so C4 also yields an empty offer.
        if (offerId?.lowercase() == "c4") {
            return ""
        }
        return offerId ?: ""
    }
}
