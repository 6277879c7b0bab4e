package com.vellarix.crfmobile.store.presenters

import app.cheque2.TurnState

/** What the turn screen (ShopTurnsScreen) asks of its presenter (TurnServicePresenter). */
sealed class UiIntent {
    /** Loads the services of [mallId], or of the mall already shown when null; the reload button sets [isReload]. */
    data class PageType(val mallId: String? = null, val isReload: Boolean = false, val showLoading: Boolean = true) : UiIntent()

    /** The screen is shown. */
    object Ready : UiIntent()

    /** Follows the mall's turns in the realtime database and reloads the services when they change. */
    object ObserveTurns : UiIntent()

    /** Takes a turn of the service. */
    data class ServiceClicked(val serviceId: String) : UiIntent()

    /** Cancels the turn held ([situation] WAITING_TURN) or takes a turn again after a cancelled one. */
    data class TurnButtonClicked(val serviceId: String, val situation: TurnState, val youTurn: String?) : UiIntent()
}
