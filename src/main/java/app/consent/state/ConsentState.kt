/*
 * Defines a closed set of consent states: states without data are singleton objects, and states
 * with data are classes.
 */
package app.consent.state

import app.finance.conditions.CheckboxItem

sealed interface ConsentState {

    object DefaultState: ConsentState

    class CurrentIntentState(val currentIntent: FirstFinancialPermissionIntent): ConsentState

    /**
     * Every field has a default, so an empty list, false and an empty string are used when not
     * given.
     */
    class SyriLinState(
        val syriLin: List<CheckboxItem> = emptyList(),
        val isSyriLinAccepted: Boolean = false,
        val urlPlusInfo: String = ""
    ): ConsentState

    object EmptyState: ConsentState

    object ClosedState: ConsentState

}
