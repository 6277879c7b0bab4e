package com.evverel.sfc.feature.cyronia

sealed interface CardSettingsIntent {
    data object AcceptConditionsIntent : CardSettingsIntent
}

sealed interface CardSettingsState {
    data object ActivatingState : CardSettingsState
    data object LoadingState : CardSettingsState
    /** The payment gateway address to open. */
    data class AcceptedState(val url: String) : CardSettingsState
    /** The gateway request failed; holds the intent to retry. */
    data class ErrorState(val intent: CardSettingsIntent) : CardSettingsState
}
