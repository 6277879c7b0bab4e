/*
 * Payment card record that Wallet holds in a list. As a plain class, two PaymentCard instances are
 * equal only when they are the same reference, not when their fields match.
 */
package app.payment2

class PaymentCard(
    val alias: String,
    val name: String,
    val type: CardType,
    val brand: CardBrand,
    val isDefault: Boolean,
    val expirationDate: String,
    val pan: String,
    val bin: String,
    val status: String,
    val isVerified: Boolean,
)
