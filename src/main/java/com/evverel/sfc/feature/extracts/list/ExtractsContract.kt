package com.evverel.sfc.feature.extracts.list

import android.net.Uri
import app.card2.Card
import extract.Extract

sealed interface CardSettingsIntent {
    /** Loads the extracts of the card [value]. */
    data class AcceptConditionsIntent(val value: String) : CardSettingsIntent
    /** Reloads the extracts of the card [value] if it changed since the last load. */
    data class RefreshExtracts(val value: String) : CardSettingsIntent
    /** Opens the extract at the link [value]. */
    data class OpenExtract(val value: String) : CardSettingsIntent
    data object ClearExtracts : CardSettingsIntent
    /** Selects the card at position [value]. */
    data class HomeIntent(val value: Int) : CardSettingsIntent
    /** Downloads the extract at the link [value]. */
    data class DownloadExtract(val value: String) : CardSettingsIntent
}

sealed interface CardSettingsState {
    data object LoadingState : CardSettingsState
    data object ActivatingState : CardSettingsState
    data class Loaded(val extracts: List<Extract>, val archived: List<Card>) : CardSettingsState
    data class Preview(val url: String) : CardSettingsState
    data class ErrorState(val position: Int) : CardSettingsState
    data class FileReady(val uri: Uri) : CardSettingsState
    /** A request failed; holds the intent to retry. */
    data class AcceptedState(val intent: CardSettingsIntent) : CardSettingsState
}
