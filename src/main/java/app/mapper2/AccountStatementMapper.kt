/*
 * Converts banking account and movement responses into the card-layer statement models. The public
 * entry points are toAccountStatement, toStatementSummary and toPaginated. Each one walks a
 * nullable source, drops null movement entries, and turns every movement period into a record
 * through toCardItem and toCardDetail. Missing strings, flags and lists become "", false or empty
 * lists. Cards, credit lines, roles and debit types are converted by the ResponseMapper2
 * extensions imported above. A movement's category and its readable transaction text come from raw
 * codes in the private helpers.
 */
package app.mapper2

import app.banking.model.AccountSummary
import app.banking.model.MovementPeriod
import app.banking.model.MovementsResponse
import app.banking.model.MovementsSummary
import app.banking.model.Purchase
import app.card2.CardMovements
import app.card2.Movement
import app.card2.MovementRecord
import app.card2.MovementType
import app.card2.ProgrammingPurchases
import app.card2.ReceiptMovements
import app.card2.ReceiptMovementsItem
import app.mapper2.ResponseMapper2.toDebitType
import app.mapper2.ResponseMapper2.toDetail
import app.mapper2.ResponseMapper2.toMovement
import app.mapper2.ResponseMapper2.toRole

object AccountStatementMapper {

    /**
     * hasNext is false when the summary or its movements page is null. Card entries are not
     * null-filtered, because toMovement accepts null: a null entry still yields a Card2 with an
     * empty id and default role and status. line is always built, and a null line becomes a zeroed
     * LineOfCredit through toDetail.
     */
    fun AccountSummary?.toAccountStatement(): CardMovements {
        return CardMovements(
            hasNext = this?.movements?.hasNext ?: false,
            movementItems = this?.movements?.movements
                ?.filterNotNull()
                ?.map { it.toCardItem() }
                .orEmpty(),
            cards = this?.cards
                ?.map { toMovement(it) }
                .orEmpty(),
            line = this?.line.toDetail(),
            programmingPurchases = this?.movements?.programmingPurchases.toProgramming()
        )
    }

    /**
     * valueDate becomes processDate. The category uses both movementType and network. For example,
     * network "IN" with transactionType "IN" gives the network-specific category and the text
     * "Compra online".
     */
    private fun app.banking.model.Movement.toCardDetail(): Movement = Movement(
        isFirstMovementOfDay = this.isFirstMovementOfDay ?: false,
        // A movement without an operation date is still pending
        isPending = this.operationDate.isNullOrBlank(),
        processDate = this.valueDate.orEmpty(),
        operationDate = this.operationDate.orEmpty(),
        concept = this.concept.orEmpty(),
        amount = this.amount.orEmpty(),
        isSwitchable = this.isSwitchable ?: false,
        isDeferrable = this.isDeferrable ?: false,
        authorization = this.authorization.orEmpty(),
        network = this.network.orEmpty(),
        role = toRole(this.role),
        transactionType = describeTransactionType(this.transactionType),
        originCountry = this.originCountry.orEmpty(),
        amountInOriginCurrency = this.amountInOriginCurrency.orEmpty(),
        movementType = toMovementCategory(this.movementType, this.network),
        lineType = this.lineType.toDebitType()
    )

    /**
     * The output movement is null when the period or its movement is absent, and period passes
     * through unchanged.
     */
    private fun MovementPeriod?.toCardItem(): MovementRecord = MovementRecord(
        movement = this?.movement?.toCardDetail(),
        changeOfPeriod = this?.period
    )

    /**
     * The network check runs first, so a "payment" movement on network "IN" gets the network
     * category rather than PAYMENT. Matches are exact and case-sensitive, and null falls to OTHER.
     */
    private fun toMovementCategory(movementType: String?, network: String?): MovementType =
        when {
            network == "IN" -> MovementType.CARREFOUR
            movementType == "payment" || movementType == "regularization" -> MovementType.PAYMENT
            else -> MovementType.OTHER
        }

    /**
     * A null purchase gives an empty amount and a disabled flag.
     */
    private fun Purchase?.toProgramming(): ProgrammingPurchases =
        ProgrammingPurchases(
            amount = this?.amount.orEmpty(),
            isEnabled = this?.enabled ?: false
        )

    /**
     * Unlike hasNext and the list, the next-receipt dates and pendingMovements pass through as
     * they are and may be null.
     */
    private fun app.banking.model.MovementsPage?.toPagedResult(): ReceiptMovementsItem =
        ReceiptMovementsItem(
            hasNext = this?.hasNext ?: false,
            movementItems = this?.movements?.filterNotNull()?.map { it.toCardItem() }.orEmpty(),
            nextReceiptEndDate = this?.nextReceiptEndDate,
            nextReceiptStartDate = this?.nextReceiptStartDate,
            pendingMovements = this?.pendingMovements
        )

    /**
     * A null response still yields a page, with hasNext false and no items.
     */
    fun MovementsResponse?.toPaginated(): ReceiptMovements =
        ReceiptMovements(movementItems = this?.movements.toPagedResult())

    /**
     * The code is matched exactly, so null or any unlisted code falls to the card-payment text.
     */
    private fun describeTransactionType(code: String?): String =
        when (code) {
            "IN", "3D" -> "Compra online"
            "HC" -> "Pago con móvil"
            else -> "Pago con tarjeta"
        }

    /**
     * The summary carries no cards or credit line, so cards is empty and line is null
     * instead of a zeroed LineOfCredit.
     */
    fun MovementsSummary?.toStatementSummary(): CardMovements =
        CardMovements(
            hasNext = this?.hasNext ?: false,
            movementItems = this?.movements
                ?.filterNotNull()
                ?.map { it.toCardItem() }
                .orEmpty(),
            cards = emptyList(),
            line = null,
            programmingPurchases = this?.programmingPurchases.toProgramming()
        )
}
