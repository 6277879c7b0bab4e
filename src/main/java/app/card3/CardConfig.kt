/*
 * Immutable snapshot of one card's state: the holder and number, a CardStatus, and its credit and
 * debit spending figures and limits, with flags for locks, enablement and returned receipts.
 * Amounts and limits are typed as String, so any arithmetic needs the caller to convert them
 * first.
 */
package app.card3

import app.card2.CardStatus

data class CardConfig(
    val creditSpent: String,
    val maxAvailableCreditLimit: String,
    val monthlyCreditInstallment: String,
    val programmedCreditPurchases: Boolean,
    val statusOfCreditLimitIncrease: String,
    val debitSpent: String,
    val increaseDebitLimitStatus: Boolean,
    val maxAvailableDebitLimit: String,
    val cardAuthorised: String,
    val cardHolder: String,
    val cardNumber: String,
    val cardStatus: CardStatus,
    val isCardEnabled: Boolean,
    val role: String,
    val statusManagementReturnedDebitReceipts: Boolean,
    val debitLinePaymentMethod: String,
    val outsidePaymentMethod: String,
    val isPassCardLocked: Boolean,
    val totalAmountOfReturnedReceipts: String,
    val userHasReturnedFinancingReceipts: Boolean,
    val userHasReturnedLoanReceipts: Boolean,
    val userHasReturnedNonTiltedReceipts: Boolean,
    val userHasReturnedReceipts: Boolean,
    val userHasReturnedTiltedReceipts: Boolean
)
