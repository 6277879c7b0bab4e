/*
 * Holds the shared conversions from banking models to card2 models, which AccountStatementMapper
 * also uses. toOverview is the widest entry: it builds a GlobalPosition from cards, loans and
 * financing through toMovement and toSummary. Those in turn rely on toRole, toAccountStatus,
 * toDetail, toDebitType and toPreference. Dates are reformatted with convertDateFormat, using a
 * short pattern for opening dates and a longer one for invoice and receipt dates. String codes are
 * matched exactly, except for status, and every unmatched code falls to a fixed default.
 */
package app.mapper2

import app.banking.model.CardLine
import app.banking.model.Contract
import app.banking.model.PersonalData
import app.banking.model.PositionSummary
import app.banking.model.ReturnedReceiptInfo
import app.card2.Card as Card2
import app.card2.CardRole
import app.card2.CardStatus
import app.card2.Customer as Customer2
import app.card2.CreditType
import app.card2.GlobalPosition
import app.card2.LineOfCredit
import app.card2.LoansFinancing
import app.card2.ReturnedReceipt
import app.currency.DateFormatPattern
import app.convert.convertDateFormat
import app.convert.orFalse

object ResponseMapper2 {

    /**
     * Matching is case-sensitive, so anything other than "co-holder", including null or "HOLDER",
     * becomes HOLDER.
     */
    fun toRole(role: String?): CardRole = when (role) {
        "holder" -> CardRole.HOLDER
        "co-holder" -> CardRole.COHOLDER
        else -> CardRole.HOLDER
    }

    /**
     * Matched whatever its case (the dashboard sends "ACTIVE"); any other value, null included, maps
     * to DISABLED rather than failing.
     */
    fun toAccountStatus(status: String?): CardStatus = when (status?.lowercase()) {
        "active" -> CardStatus.ACTIVE
        "blocked" -> CardStatus.BLOCKED
        "inactive" -> CardStatus.INACTIVE
        "cancelled" -> CardStatus.CANCELLED
        else -> CardStatus.DISABLED
    }

    /**
     * Only name, lastName, phone and birthDate are copied, each null becoming "".
     */
    fun toAddress(response: PersonalData?): Customer2 =
        Customer2(
            name = response?.name.orEmpty(),
            lastName = response?.lastName.orEmpty(),
            phone = response?.phone.orEmpty(),
            birthDate = response?.birthDate.orEmpty()
        )

    /**
     * The opening date uses DD_MMM and the invoice dates use DD_MMMM. Null line entries are
     * dropped before each one is converted.
     */
    fun toMovement(response: app.banking.model.Card2?): Card2 =
        Card2(
            id = response?.id.orEmpty(),
            number = response?.number.orEmpty(),
            role = toRole(response?.role),
            openingDate = response?.openingDate.convertDateFormat(DateFormatPattern.DD_MMM),
            fidelity = response?.fidelity.orEmpty(),
            status = toAccountStatus(response?.status),
            startInvoiceDate = response?.startInvoiceDate.convertDateFormat(DateFormatPattern.DD_MMMM),
            endInvoiceDate = response?.endInvoiceDate.convertDateFormat(DateFormatPattern.DD_MMMM),
            lines = response
                ?.lines
                ?.filterNotNull()
                ?.map { it.toDetail() }
                .orEmpty()
        )

    /**
     * The receiver is non-null here, unlike the other mappers. netPaidAmount becomes paidAmount,
     * and a missing amount or rate becomes 0.0, which cannot be told apart from a real zero.
     */
    fun toSummary(response: Contract): LoansFinancing =
        LoansFinancing(
            contractIndicator = response.contractIndicator.orEmpty(),
            clientCode = response.clientCode.orEmpty(),
            netAmount = response.netAmount ?: 0.0,
            paidAmount = response.netPaidAmount ?: 0.0,
            pendingAmount = response.pendingAmount ?: 0.0,
            totalToPay = response.totalToPay ?: 0.0,
            nextReceiptDate = response.nextReceiptDate.convertDateFormat(DateFormatPattern.DD_MMMM),
            paymentRate = response.paymentRate ?: 0.0,
            position = response.position.orEmpty(),
            openingDate = response.openingDate.convertDateFormat(DateFormatPattern.DD_MMM),
            returnedReceipt = response.returnedReceipt.toPreference()
        )

    /**
     * Null entries in cards, loans and financing are dropped before mapping. A missing
     * financialLimit becomes "".
     */
    fun toOverview(response: PositionSummary?): GlobalPosition {
        val position = response?.globalPosition
        return GlobalPosition(
            cards = position?.cards
                ?.filterNotNull()
                ?.map { toMovement(it) }
                .orEmpty(),
            loans = position?.loans
                ?.filterNotNull()
                ?.map { toSummary(it) }
                .orEmpty(),
            financing = position?.financing
                ?.filterNotNull()
                ?.map { toSummary(it) }
                .orEmpty(),
            customer = toAddress(position?.customer),
            financialLimit = response?.financialLimit.orEmpty(),
            isBlocked = response?.isBlocked.orFalse()
        )
    }

    /**
     * A null line gives type CREDIT, all amounts at 0.0 and a returned receipt that does not
     * exist.
     */
    fun CardLine?.toDetail(): LineOfCredit =
        LineOfCredit(
            type = this?.type.toDebitType(),
            available = this?.available ?: 0.0,
            spent = this?.spent ?: 0.0,
            limit = this?.limit ?: 0.0,
            returnedReceipt = this?.returnedReceipt.toPreference()
        )

    /**
     * Matching is exact, unlike toAccountStatus, so "DEBIT_EOM" in capitals, null or any other
     * value becomes CREDIT.
     */
    fun String?.toDebitType(): CreditType = when (this) {
        "debit_eom" -> CreditType.DEBIT_EOM
        "debit_imm" -> CreditType.DEBIT_IMM
        else -> CreditType.CREDIT
    }

    /**
     * A null source gives exist false and an empty returned amount.
     */
    fun ReturnedReceiptInfo?.toPreference(): ReturnedReceipt =
        ReturnedReceipt(
            exist = this?.existReturnedReceipt ?: false,
            returnedAmount = this?.returnedReceiptAmount.orEmpty()
        )
}
