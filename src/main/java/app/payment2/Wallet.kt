/*
 * Holds the payment and loyalty card lists privately, and the class exposes neither list to
 * outside code.
 */
package app.payment2

class Wallet(
    private val paymentCards: List<PaymentCard>,
    private val loyaltyCards: List<LoyaltyCard>,
)
