/*
 * Supplies PaymentCard.type, which takes one of three values: CREDIT, DEBIT or UNTYPED.
 */
package app.payment2

enum class CardType {
    CREDIT,
    DEBIT,
    UNTYPED
}
