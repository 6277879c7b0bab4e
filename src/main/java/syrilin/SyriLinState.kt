/*
 * Screen states: three stateless objects, plus a content state carrying the checkbox items, an
 * acceptance flag and a URL.
 */
package syrilin

import app.finance.conditions.CheckboxItem

interface SyriLinState {
    object ErrorState : SyriLinState
    object AcceptedState : SyriLinState
    class ContentState(
        val syriLin: List<CheckboxItem> = listOf(),
        val isSyriLinAccepted: Boolean = false,
        val urlPlusInfo: String = ""
    ) : SyriLinState
    object LoadingState : SyriLinState
}
