/*
 * Intents the extract history view model accepts and the states it exposes, one at a time.
 * ExtractsHistoryScreen sends CardIdChanged first and draws only Loading, Loaded and ErrorState.
 * ErrorState keeps the intent that failed, so a retry can resend it unchanged.
 */
package com.evverel.sfc.feature.extracts.history

import android.net.Uri
import extract.ExtractHistoryByYear
import extract.ExtractPeriod

sealed interface ExtractHistoryIntent {
    /**
     * Both carry a card id, but the shown screen sends only CardIdChanged.
     */
    data class RefreshExtracts(val cardId: String) : ExtractHistoryIntent
    data class CardIdChanged(val cardId: String) : ExtractHistoryIntent
    data class SelectFilter(val index: Int) : ExtractHistoryIntent
    data class DownloadExtract(val id: String) : ExtractHistoryIntent
    data object ClearExtracts : ExtractHistoryIntent
    data class ShowMessage(val message: String) : ExtractHistoryIntent
    data class OpenExtract(val item: ExtractPeriod) : ExtractHistoryIntent
}

sealed interface ExtractHistoryState {
    data object Loading : ExtractHistoryState
    data object Empty : ExtractHistoryState
    /**
     * Each ExtractHistoryByYear holds a year and its extract periods, which the history screen
     * draws in list order.
     */
    data class Loaded(val history: List<ExtractHistoryByYear>) : ExtractHistoryState
    data class Message(val message: String) : ExtractHistoryState
    data class Detail(val item: ExtractPeriod) : ExtractHistoryState
    data class FilterChanged(val index: Int) : ExtractHistoryState
    data class FileReady(val uri: Uri) : ExtractHistoryState
    /** A request failed; holds the intent to retry. */
    data class ErrorState(val intent: ExtractHistoryIntent) : ExtractHistoryState
}
