package com.evverel.sfc.feature.changepaymentmethod

sealed interface CardSettingsIntent {
    /** Load the card's current payment methods. */
    data class HomeIntent(val cardId: String) : CardSettingsIntent
    /** The debit line's payment term was chosen ("Fin de mes" or immediate); silent when the screen sets its first value. */
    data class RefreshExtracts(val paymentTerm: String, val isSilent: Boolean = false) : CardSettingsIntent
    /** The payment type outside the credit line was chosen ("Contado" or credit). */
    data class OpenExtract(val cardType: String, val isSilent: Boolean = false) : CardSettingsIntent
    /** The conditions were ticked or unticked: the confirm button follows. */
    data class ClearExtracts(val error: Boolean) : CardSettingsIntent
    /** Send the chosen methods for the card. */
    data class AcceptConditionsIntent(val cardId: String) : CardSettingsIntent
}

sealed interface CardSettingsState {
    data object Loaded : CardSettingsState
    /** The card's methods as the backend holds them. */
    data class LoadingState(val paymentTerm: String, val cardType: String) : CardSettingsState
    /** Whether the confirm button is enabled. */
    data class ErrorState(val error: Boolean) : CardSettingsState
    /** The card's methods could not be loaded or the change failed; holds the intent to retry. */
    data class AcceptedState(val intent: CardSettingsIntent) : CardSettingsState
    /** The change was accepted with these methods. */
    data class ActivatingState(val paymentTerm: String, val cardType: String) : CardSettingsState
}

data class CardConfigRequest(val cardId: String)

data class ChangePaymentMethodRequest(val cardId: String, val paymentType: String, val cardBrand: String)
