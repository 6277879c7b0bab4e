/*
 * Models a card, including its credit lines and invoice dates, and derives its account tier from
 * the card number.
 */
package app.card2

import app.payment2.AccountType

data class Card(
    val id: String,
    val number: String,
    val role: CardRole,
    val openingDate: String,
    val fidelity: String,
    val status: CardStatus,
    val startInvoiceDate: String,
    val endInvoiceDate: String,
    val lines: List<LineOfCredit>
) {

    // The tier is derived from the card number prefix.
    val cardTier: AccountType
        get() = when {
            // Prefixes are checked in order, so "5584541234" gives BUSINESS, and numbers matching
            // no prefix give REGULAR.
            number.startsWith("558454") -> AccountType.BUSINESS
            number.startsWith("544749") || number.startsWith("549821") -> AccountType.GOLDEN
            else -> AccountType.REGULAR
        }
}
