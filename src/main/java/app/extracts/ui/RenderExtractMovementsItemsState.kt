/*
 * Rendered list state: the movements so far, and whether a next page is loading.
 */
package app.extracts.ui

import app.card2.MovementRecord

data class RenderExtractMovementsItemsState(
    val movementItems : List<MovementRecord>,
    val loadMore : Boolean = false
)
