/*
 * As a data class, its equals, hashCode and copy use all five fields, including the amount Double.
 */
package app.payment2

data class NotificationsSettings(
    val amountPurchases: Boolean,
    val amount: Double,
    val foreignPurchases: Boolean,
    val onlinePurchases: Boolean,
    val withdrawal: Boolean,
)
