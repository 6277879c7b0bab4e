/*
 * Models the movements screen as idle, as a list of movement records with its period data, or as a
 * wrapped CardMovementsIntent.
 */
package app.feature.flags

import app.card2.MovementRecord

sealed interface MovementsScreenState {
    object IdleState : MovementsScreenState

    /**
     * As a data class it gets equality and copy over every field; loadMore defaults to false.
     */
    data class RenderReceiptMovementsItemsState(
        val movementItems: List<MovementRecord>,
        val pendingMovements: Int,
        val amount: String,
        val operationDate: String,
        val startDate: String,
        val endDate: String,
        val loadMore: Boolean = false
    ) : MovementsScreenState

    class IntentState(val currentIntent: CardMovementsIntent) : MovementsScreenState
}
