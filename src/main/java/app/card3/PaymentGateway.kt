/*
 * Holds one gateway URL string as a value with data-class equality.
 */
package app.card3

data class PaymentGateway(
    val url: String
)
