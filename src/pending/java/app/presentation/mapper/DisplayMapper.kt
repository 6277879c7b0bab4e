/*
 * Turns card, credit-line and loan-financing domain objects into display summaries that carry
 * Spanish labels, formatted amounts, short dates and drawable references. Each function is a
 * standalone mapping with no shared state, taking one domain object and returning one summary.
 */
package app.presentation.mapper

import app.billing.model.CardLimit
import app.billing.model.CardSummary
import app.billing.model.PaymentSummary
import card.Card
import app.card2.CardRole
import app.card2.CardStatus
import app.card2.CreditType
import app.card2.LineOfCredit
import app.card2.LoansFinancing
import convert.toAmount
import format.formatShortDate
import format.safeDivide
import app.payment2.AccountType
import com.evverel.sfc.AppDrawables

fun toCardView(card: Card): CardSummary {
    // Keeps the last four characters, so "4111222233334444" becomes "4444" and is shown as
    // "...4444"; the number must have at least four characters or substring throws.
    val idShort = card.number.substring(card.number.length - 4, card.number.length)

    return CardSummary(
        id = card.id,
        number = card.number,
        numberFormatted = "...$idShort",
        role = when (card.role) {
            CardRole.HOLDER -> "TITULAR"
            CardRole.COHOLDER -> "TITULAR AUTORIZADO"
        },
        status = when (card.status) {
            CardStatus.ACTIVE -> "Activa"
            CardStatus.BLOCKED -> "Bloqueada"
            CardStatus.DISABLED -> "Apagada"
            CardStatus.INACTIVE -> "Inactiva"
            CardStatus.CANCELLED -> "Anulada"
        },
        statusDateFormatted = formatShortDate(card.startInvoiceDate),
        expirationFormatted = formatShortDate(card.endInvoiceDate),
        tierType = when (card.cardTier) {
            AccountType.REGULAR -> AppDrawables.tierRegular
            AccountType.GOLDEN -> AppDrawables.tierGolden
            AccountType.BUSINESS -> AppDrawables.tierBusiness
        },
        statusType = when(card.status) {
            CardStatus.ACTIVE -> AppDrawables.statusActive
            CardStatus.BLOCKED -> AppDrawables.statusBlocked
            CardStatus.DISABLED -> AppDrawables.statusDisabled
            CardStatus.INACTIVE -> AppDrawables.statusInactive
            CardStatus.CANCELLED -> AppDrawables.statusCancelled
        },
    )
}

fun toCreditLineView(line: LineOfCredit): CardLimit {
    return CardLimit(
        type = when (line.type) {
            CreditType.CREDIT -> "Crédito"
            CreditType.DEBIT_IMM -> "Contado inmediato"
            CreditType.DEBIT_EOM -> "Contado fin de mes"
        },
        availableFormatted = line.available.toAmount().toString(),
        spentFormatted = line.spent.toAmount().toString(),
        progress = safeDivide(line.spent, line.limit),
        limitFormatted = line.limit.toAmount().toString()
    )
}

fun toLoanFinancingView(loansFinancing: LoansFinancing) = PaymentSummary(
    loanAmountFormatted = loansFinancing.netAmount.toAmount().toString(),
    pendingAmountFormatted = loansFinancing.pendingAmount.toAmount().toString(),
    dateLoanFormatted = loansFinancing.nextReceiptDate,
    dateLoanRate = loansFinancing.paymentRate.toAmount().toString(),
    totalPaidFormatted = loansFinancing.paidAmount.toAmount().toString(),
    progress = safeDivide(loansFinancing.paidAmount, loansFinancing.netAmount),
)
