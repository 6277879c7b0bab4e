package com.evverel.sfc.feature.schedulepurchases

import app.payout.config.DataAction
import app.payout.config.ValidationError

sealed interface CardSettingsIntent {
    /** Read the card's scheduled purchase settings. */
    data class AcceptConditionsIntent(val id: String) : CardSettingsIntent
    /** Save the settings: cash withdrawal, scheduled purchases and, with them, the amount typed. */
    data class HomeIntent(
        val cardId: String,
        val isRecurring: Boolean,
        val hasAmount: Boolean,
        val amount: String,
    ) : CardSettingsIntent
}

sealed interface CardSettingsState {
    /** A read or save is running. */
    data object ActivatingState : CardSettingsState
    /** The settings were saved. */
    data object LoadingState : CardSettingsState
    /** The typed amount is not a number. */
    data class ErrorState(val reason: ValidationError) : CardSettingsState
    /** A read or save failed; holds the intent to repeat it. */
    data class AcceptedState(val intent: CardSettingsIntent, val operation: DataAction, val currentIntent: CardSettingsIntent) : CardSettingsState
    /** The settings as the backend holds them, and the page that explains them. */
    data class Loaded(
        val isEnabled: Boolean,
        val isProgrammingReceiptsAllowed: Boolean,
        val isWithdrawalEnable: Boolean,
        val amount: String,
        val minValue: String,
        val maxValue: String,
        val infoUrl: String,
    ) : CardSettingsState
}

object CreditInfoQueries {
    data class Query(val cardId: String)
}

object CreditInfoRequests {
    data class Request(val cardId: String, val withdrawalEnabled: Boolean, val programPurchasesEnabled: Boolean, val amount: Double)
}
