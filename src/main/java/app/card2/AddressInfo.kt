/*
 * Holds a postal address as four plain string fields, including compose.
 */
package app.card2

data class AddressInfo(
    val address: String,
    val city: String,
    val compose: String,
    val postalCode: String
)
