/*
 * Converts card movement records and filters into the movements UI model. toMovementItem wraps
 * toMovementUi, which uses movementTypeLabel, movementTypeColor and roleLabel to turn enum values
 * into display text and icon values. buildFilterChips turns the active filter into chips. The
 * object holds no state, so its functions can be called in any order.
 */
package app.movement

import app.card2.CardRole
import app.card2.Filter as MovementFilter
import app.card2.Movement
import app.card2.MovementRecord
import app.card2.MovementType
import app.convert.convertDateFormat as formatDate
import app.convert.formatDate as formatAs
import app.currency.DateFormatPattern
import app.resources.MovementIcons
import movements.model.MovementChange
import movements.model.MovementColumn
import movements.model.TypedValue2 as FilterChip
import movements.model.Movement as MovementUi

object MovementMapper {

fun movementTypeLabel(movementType: MovementType): String {
    return when(movementType) {
        MovementType.CARREFOUR -> "Compra Examplemart"
        MovementType.PAYMENT -> "Pagos y regularizaciones"
        else -> "Otro comercios"
    }
}

/**
 * Despite the name, this returns an icon value from MovementIcons. As in movementTypeLabel, every
 * type except the two listed falls into the shared last branch.
 */
fun movementTypeColor(movementType: MovementType): Int {
    return when(movementType) {
        MovementType.CARREFOUR -> MovementIcons.storePurchase
        MovementType.PAYMENT -> MovementIcons.payment
        else -> MovementIcons.otherCommerce
    }
}

fun toMovementItem(movementItem: MovementRecord): MovementChange {
    return MovementChange(
        movement = toMovementUi(movementItem.movement),
        changeOfPeriod = movementItem.changeOfPeriod
    )
}

/**
 * Chips come out in a fixed order: commerce name, movement type, date range, amount range. The
 * date and amount chips depend only on their lower bound being non-null. For example, amountFrom
 * 10 and amountTo 50 give the chip text "10 - 50".
 */
fun buildFilterChips(filter: MovementFilter): List<FilterChip> {
    val result = mutableListOf<FilterChip>()
    filter.commerceName?.let { result.add(FilterChip(MovementColumn.COMMERCE_NAME, it)) }
    filter.movementType?.let { result.add(FilterChip(MovementColumn.MOVEMENT_TYPE, it)) }
    filter.dateFrom?.let {
        val dateSerialized =
            "${it.formatAs(DateFormatPattern.DD_MMM)} - ${filter.dateTo.formatAs(DateFormatPattern.DD_MMM)}"
        result.add(FilterChip(MovementColumn.DATE, dateSerialized))
    }
    filter.amountFrom?.let {
        result.add(
            FilterChip(
                MovementColumn.AMOUNT,
                "$it - ${filter.amountTo}"
            )
        )
    }
    return result

}

/**
 * The when has no else branch, so any new CardRole constant needs its own label here before this
 * compiles.
 */
fun roleLabel(role: CardRole): String {
    return when(role) {
        CardRole.HOLDER -> "TITULAR AUTORIZADO"
        CardRole.COHOLDER -> "CO-TITULAR AUTORIZADO"
    }
}

/**
 * A null movement maps to null. isRead is always set to true. Here formatDate is the import alias
 * of convertDateFormat, while app.convert.formatDate is called formatAs in this file.
 */
fun toMovementUi(movement: Movement?): MovementUi? {
    return if (movement == null) null
    else MovementUi(
        isDateVisible = movement.isFirstMovementOfDay,
        date = movement.processDate.formatDate(DateFormatPattern.DD_MMMM),
        name = movement.concept.trim(),
        amount = movement.amount,
        amountInOriginCurrency = movement.amountInOriginCurrency,
        role = roleLabel(movement.role),
        isPending = movement.isPending,
        movementType = movementTypeLabel(movement.movementType),
        hasMovementIcon = movementTypeColor(movement.movementType),
        isRead = true,
        isDeferAllowed = movement.isDeferrable
    )
}
}
