/*
 * Turns CardIntents into CardStates for a card's extract history: processIntent records each
 * intent and routes it to one handler, which either sets a navigation or selection state at once
 * or launches a coroutine in viewModelScope. Fetching extracts sets LoadingState first, then
 * ExtractsLoadedState or ErrorState. A download first loads base64 text, then converts it to a
 * file Uri in a second coroutine, ending in FileReadyState. Each failed load or conversion emits
 * ErrorState with the last processed intent, and the screen starts in LoadingState.
 */
package app.cards2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.card2.CardChangeType
import app.cardfeature.Base64Loader
import app.cardfeature.CardListLoader
import app.device.FileUriUseCase
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch
import session5.ScreenSessionUseCase
import usecase2.SuspendUseCase

class CardViewModel(
    private val getHasCardChangedUseCase: SuspendUseCase<ScreenSessionUseCase.ScreenParams, Boolean>,
    private val getCardExtractHistoryUseCase: CardListLoader,
    private val convertBase64ToFileUseCase: SuspendUseCase<FileUriUseCase.FileUploadRequest, Uri>,
    private val downloadExtractUseCase: Base64Loader
) : StateViewModel<CardIntent, CardState>(CardState.LoadingState) {

    /**
     * Set on every processIntent call before any handler runs, so it is non-null whenever a
     * coroutine reports a failure, and error states carry whichever intent arrived most recently.
     */
    private var lastIntent: CardIntent? = null
    /**
     * Stays false until the first history check, so the first CheckHistoryIntent always fetches
     * whatever the change lookup returns; later checks fetch only when a change is reported.
     */
    private var historyChecked = false
    private var cardId: String = ""
    /**
     * -1 means nothing is selected yet, so any first position, including 0, is emitted.
     */
    private var selectedPosition = -1

    /**
     * The intent types are distinct classes, so at most one handler runs per call.
     */
    override fun processIntent(intent: CardIntent) {
        lastIntent = intent

        if (intent is CardIntent.CheckHistoryIntent) handleCheckHistoryIntent(intent)
        if (intent is CardIntent.LoadCardIntent) handleCardIdIntent(intent)
        if (intent is CardIntent.SelectPositionIntent) handleSelectPositionIntent(intent)
        if (intent is CardIntent.DownloadExtractIntent) handleDownloadExtractIntent(intent)
        if (intent is CardIntent.DismissIntent) handleDismissIntent(intent)
        if (intent is CardIntent.OpenUrlIntent) handleOpenUrlIntent(intent)
        if (intent is CardIntent.ViewExtractIntent) handleViewExtractIntent(intent)

    }

    private fun handleCardIdIntent(intent: CardIntent.LoadCardIntent) {
        cardId = intent.cardId
        fetchExtracts(intent.cardId)
    }

    private fun handleOpenUrlIntent(intent: CardIntent.OpenUrlIntent) {
        setState(CardState.OpenUrlState(intent.url))
    }

    private fun handleCheckHistoryIntent(intent: CardIntent.CheckHistoryIntent) {
        cardId = intent.url

        viewModelScope.launch {
            // A failed lookup counts as a changed card
            val hasCardChanged = getHasCardChangedUseCase.execute(
                ScreenSessionUseCase.ScreenParams(CardChangeType.HAS_CARD_CHANGED_EXTRACTS_HISTORY)
            ).getOrDefault(true)

            if (!historyChecked || hasCardChanged) {
                historyChecked = true
                fetchExtracts(intent.url)
            }
        }
    }

    private fun handleViewExtractIntent(intent: CardIntent.ViewExtractIntent) {
        setState(CardState.ViewExtractState(intent.url))
    }

    private fun handleDismissIntent(intent: CardIntent.DismissIntent) {
        setState(CardState.DismissState)
    }

    private fun handleSelectPositionIntent(intent: CardIntent.SelectPositionIntent) {
        // Repeating the current position emits nothing: selecting 2 and then 2 again yields a
        // single SelectedPositionState.
        if (selectedPosition == intent.position)
            return

        selectedPosition = intent.position

        setState(CardState.SelectedPositionState(selectedPosition))
    }

    private fun handleDownloadExtractIntent(intent: CardIntent.DownloadExtractIntent) {
        viewModelScope.launch {
            val base64Result = downloadExtractUseCase.loadBase64(intent.url)

            // The decoded text is handed to a second coroutine, and that stage decides between
            // FileReadyState and ErrorState.
            if (base64Result.isSuccess)
                convertBase64ToFile(base64Result.getOrThrow())

            if (base64Result.isFailure)
                lastIntent?.let { setState(CardState.ErrorState(it)) }
        }
    }

    private fun convertBase64ToFile(base64: String) {
        viewModelScope.launch {
            val uriResult = convertBase64ToFileUseCase.execute(
                FileUriUseCase.FileUploadRequest(
                    base64 = base64,
                    provider = "com.evverel.core.provider"
                )
            )

            if (uriResult.isSuccess)
                setState(CardState.FileReadyState(uriResult.getOrThrow()))

            if (uriResult.isFailure)
                lastIntent?.let { setState(CardState.ErrorState(it)) }
        }
    }

    private fun fetchExtracts(cardId: String) {
        // Set synchronously before launching, so the loading state is visible until the result
        // arrives.
        setState(CardState.LoadingState)

        viewModelScope.launch {
            val extractsResult = getCardExtractHistoryUseCase.loadCards(cardId)

            if (extractsResult.isSuccess)
                setState(CardState.ExtractsLoadedState(extractsResult.getOrThrow()))

            if (extractsResult.isFailure)
                lastIntent?.let { setState(CardState.ErrorState(it)) }
        }
    }


}
