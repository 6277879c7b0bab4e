/*
 * Screen state: idle, or success with route steps, a loading flag and an optional action result.
 */
package app.ui.paperzero

import app.shop.actions.OperationResult
import navigation4.Route

sealed class PaperZeroState {
    object Idle : PaperZeroState()
    data class Success(
        val steps: List<Route>,
        val isPaperZeroLoading: Boolean = false,
        val paperZeroActionResult: OperationResult? = null,
    ) : PaperZeroState()
}
