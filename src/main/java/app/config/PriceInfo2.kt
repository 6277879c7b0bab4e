/*
 * Immutable label and price pair, both strings defaulting to empty.
 */
package app.config

class PriceInfo2(
    val text: String = "",
    val price: String = ""
)
