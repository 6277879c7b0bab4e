package com.evverel.sfc.feature.cardpin

import androidx.annotation.StringRes

sealed interface CardSettingsIntent {
    /** The user typed the last digits of the card number to see its PIN. */
    data class AcceptConditionsIntent(val cardId: String, val cardNumber: String, val lastDigits: String) : CardSettingsIntent
    data object HomeIntent : CardSettingsIntent
}

sealed interface CardSettingsState {
    data object LoadingState : CardSettingsState
    data object ErrorState : CardSettingsState
    data object Loaded : CardSettingsState
    /** The PIN request failed; holds the intent to retry. */
    data class AcceptedState(val intent: CardSettingsIntent) : CardSettingsState
    /** The PIN to show. */
    data class ActivatingState(val pin: String) : CardSettingsState
    /** The entered digits were refused; holds the message. */
    data class FileReady(@StringRes val message: Int) : CardSettingsState
}
