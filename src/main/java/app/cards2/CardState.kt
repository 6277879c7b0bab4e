/*
 * Lists the states CardViewModel emits: loading, loaded extract history, selection, navigation
 * targets, a ready file Uri and dismissal, with ErrorState carrying the intent recorded when a
 * failure is reported.
 */
package app.cards2

import android.net.Uri
import extract.ExtractHistoryByYear

sealed interface CardState {
    class IdleState(): CardState
    class SelectedPositionState(val position: Int): CardState
    class ErrorState(val currentIntent: CardIntent): CardState

    object LoadingState: CardState

    class ExtractsLoadedState(val list: List<ExtractHistoryByYear>): CardState

    class OpenUrlState(val url: String): CardState

    class ViewExtractState(val url: String): CardState

    class FileReadyState(val uri: Uri): CardState

    object DismissState: CardState

}
