/*
 * Card record whose selected flag and passMode can change after construction, while the other
 * fields stay fixed.
 */
package app.card4

data class CreditCard(
    val cardNumber: String? = null,
    var selected: Boolean = false,
    val type: String,
    val status: String,
    val alias: String? = null,
    val defaultCard: Boolean = false,
    var passMode: String? = null
)
