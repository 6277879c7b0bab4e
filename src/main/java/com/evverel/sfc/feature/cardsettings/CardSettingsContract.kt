/*
 * Card settings: intents load a card or send a card id with an on/off flag. The states are
 * loading, activating, error, or the card with its options.
 */
package com.evverel.sfc.feature.cardsettings

import app.card2.FunnelsProductsUrls
import app.card3.CardConfig as Card

sealed interface CardSettingsIntent {
    data class HomeIntent(val cardId: String) : CardSettingsIntent
    data class AcceptConditionsIntent(val cardId: String, val isEnabled: Boolean) : CardSettingsIntent
}

sealed interface CardSettingsState {
    data object LoadingState : CardSettingsState
    data object ActivatingState : CardSettingsState
    data object ErrorState : CardSettingsState
    /**
     * Every option flag defaults to false and the links default to an empty FunnelsProductsUrls,
     * so a state given only the card shows all options off.
     */
    data class AcceptedState(
        val card: Card?,
        val pinCardEnabled: Boolean = false,
        val creditLimitEnabled: Boolean = false,
        val programPurchaseEnabled: Boolean = false,
        val debitLimitEnabled: Boolean = false,
        val postponePurchaseEnabled: Boolean = false,
        val basculeEnabled: Boolean = false,
        val libertoEnabled: Boolean = false,
        val funnelsProductsUrls: FunnelsProductsUrls = FunnelsProductsUrls(),
    ) : CardSettingsState
}
