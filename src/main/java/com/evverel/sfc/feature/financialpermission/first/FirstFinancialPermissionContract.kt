package com.evverel.sfc.feature.financialpermission.first

import app.finance.conditions.CheckboxItem

sealed interface CardSettingsIntent {
    /** Load the condition the customer is asked to accept. */
    data object HomeIntent : CardSettingsIntent
    /** The condition at [index] was ticked or unticked. */
    data class RefreshExtracts(val index: Int, val value: Boolean) : CardSettingsIntent
    /** Accept the use of the financial data. */
    data object AcceptConditionsIntent : CardSettingsIntent
}

sealed interface CardSettingsState {
    /** The conditions, whether every one is ticked, and the page that tells more. */
    data class AcceptedState(
        val items: List<CheckboxItem> = emptyList(),
        val allSelected: Boolean = false,
        val detailsUrl: String = "",
    ) : CardSettingsState
    /** A request is running. */
    data object ActivatingState : CardSettingsState
    /** The permission could not be asked for or saved. */
    data object Loaded : CardSettingsState
    /** The permission was accepted. */
    data object LoadingState : CardSettingsState
    /** The acceptance failed; holds the intent to retry. */
    data class ErrorState(val intent: CardSettingsIntent) : CardSettingsState
}

object SyriLinUseCases {
    /** The agreement accepted for the signed-in customer. */
    data class AcceptSyriLinParams(val query: String)
}
