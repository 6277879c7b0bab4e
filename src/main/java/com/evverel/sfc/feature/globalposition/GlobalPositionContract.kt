package com.evverel.sfc.feature.globalposition

import app.card2.CardChangeType
import app.card2.FunnelsProductsUrls
import app.card2.GlobalPosition
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem

/** What the global position screen asks for. */
sealed interface CardSettingsState {
    /** Show the customer's cards (reloaded only when a card changed since the last load). */
    data object ActivatingState : CardSettingsState
    /** Pay the card now: the payment gateway's page. */
    data object AcceptedState : CardSettingsState
    /** Leave the financial section. */
    data object ErrorState : CardSettingsState
}

sealed interface GlobalPositionState {
    data object Initial : GlobalPositionState
    /** The payment gateway could not be had. */
    data object Idle : GlobalPositionState
    /** A request failed; holds the intent to retry. */
    data class Settings(val intent: CardSettingsState) : GlobalPositionState
    /** The cards, loans and financing of the customer, the options the flags allow, and the product pages. */
    data class Loaded(val statement: GlobalPosition, val options: List<C4OptionDialogItem>, val urls: FunnelsProductsUrls) : GlobalPositionState
    /** The payment gateway's page. */
    data class Gateway(val url: String) : GlobalPositionState
}

data class CardChangeRequest(val screen: CardChangeType)
