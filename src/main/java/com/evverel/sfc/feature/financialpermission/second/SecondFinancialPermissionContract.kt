package com.evverel.sfc.feature.financialpermission.second

import app.finance.conditions.CheckboxItem

sealed interface CardSettingsIntent {
    /** Load the condition the customer is asked to accept. */
    data object HomeIntent : CardSettingsIntent
    /** The condition at [position] was ticked or unticked. */
    data class RefreshExtracts(val position: Int, val checked: Boolean) : CardSettingsIntent
    /** Accept the financial data conditions. */
    data object AcceptConditionsIntent : CardSettingsIntent
}

sealed interface CardSettingsState {
    /** The conditions and whether every one is ticked. */
    data class ActivatingState(val items: List<CheckboxItem> = emptyList(), val allChecked: Boolean = false) : CardSettingsState
    data object LoadingState : CardSettingsState
    data object ErrorState : CardSettingsState
    data object AcceptedState : CardSettingsState
}

object FinancialConditionsUseCases {
    /** The agreement accepted for the signed-in customer. */
    data class AcceptSyriLinParams(val conditions: String)
}
