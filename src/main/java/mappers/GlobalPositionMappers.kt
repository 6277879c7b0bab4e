package mappers

import app.billing.model.CardLimit
import app.billing.model.PaymentSummary
import app.card2.CreditType
import app.card2.LineOfCredit
import app.card2.LoansFinancing
import app.convert.toAmount
import app.format.safeDivide

/** A credit line as its card shows it (the rules of the pending `DisplayMapper.toCreditLineView`). */
fun LineOfCredit.toCardView(): CardLimit = CardLimit(
    type = when (type) {
        CreditType.CREDIT -> "Crédito"
        CreditType.DEBIT_IMM -> "Contado inmediato"
        CreditType.DEBIT_EOM -> "Contado fin de mes"
    },
    available = available.toAmount().toString(),
    spent = spent.toAmount().toString(),
    percent = safeDivide(spent, limit),
    limit = limit.toAmount().toString()
)

/** A loan or financing as its card shows it (the rules of the pending `DisplayMapper.toLoanFinancingView`). */
fun LoansFinancing.toLoanFinancingView(): PaymentSummary = PaymentSummary(
    netAmount = netAmount.toAmount().toString(),
    pendingAmount = pendingAmount.toAmount().toString(),
    nextReceiptDate = nextReceiptDate,
    paymentRate = paymentRate.toAmount().toString(),
    paidAmount = paidAmount.toAmount().toString(),
    percent = safeDivide(paidAmount, netAmount)
)
