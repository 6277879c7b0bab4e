/*
 * Immutable coupon message and amount, both kept as strings that default to empty.
 */
package app.config

class Coupon2(
    val message: String = "",
    val amount: String = ""
)
