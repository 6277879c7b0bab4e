/*
 * Builds receipt pages either from a direct receipts page or from a nested card info wrapper. Both
 * paths map receipts through toTransaction, pass cards to ResponseMapper2.toMovement and pick the
 * line type from the same string codes.
 */
package app.mapper2

import app.banking.model.CardReceipt
import app.banking.model.CardsInfo
import app.banking.model.CardsReceiptsPage
import app.card2.CreditType
import app.convert.orFalse
import app.receipts.Receipt
import app.receipts.Receipts as ReceiptsPage

object StatementMapper {

/**
 * The lineType argument decides the type: "debit_eom" and "debit_imm" map to the debit types, and
 * any other text maps to CREDIT.
 */
fun toStatement(response: CardsReceiptsPage?, lineType: String): ReceiptsPage =
    ReceiptsPage(
        hasNext = response?.hasNext ?: false,
        receiptsItems = (response?.receipts ?: emptyList()).map { toTransaction(it) },
        lineType = when (lineType) {
            "debit_eom" -> CreditType.DEBIT_EOM
            "debit_imm" -> CreditType.DEBIT_IMM
            else -> CreditType.CREDIT
        },

        cards = response?.cards?.map { ResponseMapper2.toMovement(it) } ?: emptyList()
    )

/**
 * A null receipt or field falls back to false or an empty string.
 */
fun toTransaction(response: CardReceipt?): Receipt {
    return Receipt(
        returned = response?.returned.orFalse(),
        endDatePeriod = response?.endDatePeriod ?: "",
        operationDate = response?.operationDate ?: "",
        receiptCapital = response?.receiptCapital ?: "",
        receiptType = response?.receiptType ?: "",
        startDatePeriod = response?.startDatePeriod ?: "",
        amortizedCapital = response?.amortizedCapital ?: "",
        pendingCapital = response?.pendingCapital ?: "",
        interestRate = response?.interestRate ?: "",
        insuranceFee = response?.insuranceFee ?: ""
    )
}

/**
 * Null entries in the receipt list are dropped before mapping, and the type comes from cardType,
 * so a null wrapper gives an empty CREDIT page.
 */
fun toStatementFromWrapper(response: CardsInfo?): ReceiptsPage =
    ReceiptsPage(
        hasNext = response?.receipts?.receiptsResponseList?.hasNext ?: false,
        receiptsItems = (response?.receipts?.receiptsResponseList?.cardReceipts ?: emptyList())
            .filterNotNull()
            .map { toTransaction(it) },
        lineType = when (response?.cardType) {
            "debit_eom" -> CreditType.DEBIT_EOM
            "debit_imm" -> CreditType.DEBIT_IMM
            else -> CreditType.CREDIT
        },
        cards = response?.cards?.map { ResponseMapper2.toMovement(it) } ?: emptyList()
    )
}
