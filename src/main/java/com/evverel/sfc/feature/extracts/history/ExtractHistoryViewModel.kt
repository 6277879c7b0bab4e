/*
 * Runs the extract history screen: handleIntent sends each intent by its type to a handler, and
 * each handler sets an ExtractHistoryState. A history load sets Loading and then, from a
 * coroutine, sets Loaded or an error state. A refresh first asks whether the card has changed, and
 * reloads on the first refresh or when a change is reported. A download fetches a base64 payload
 * and passes it to a conversion use case, which returns a file Uri for FileReady. The fields keep
 * their values from one intent to the next, and lastIntent is the intent that a failed history
 * load reports.
 */
package com.evverel.sfc.feature.extracts.history

import android.net.Uri
import androidx.lifecycle.viewModelScope
import extract.ExtractHistoryByYear as ExtractHistoryItem
import app.card2.CardChangeType as ExtractsKeys
import common.UseCase
import app.device.FileUriUseCase.FileUploadRequest as Base64FileParams
import session5.ScreenSessionUseCase.ScreenParams as CardChangeRequest
import com.evverel.core.domain.usecase.extracts.CardHistoryQueryParams
import com.evverel.core.domain.usecase.extracts.DownloadExtractParams
import shared.BaseViewModel3
import kotlinx.coroutines.launch

class ExtractHistoryViewModel(
    private val getHasCardChangedUseCase: UseCase<CardChangeRequest, Boolean>,
    private val getCardExtractHistoryUseCase: UseCase<CardHistoryQueryParams, List<ExtractHistoryItem>>,
    private val convertBase64ToFileUseCase: UseCase<Base64FileParams, Uri>,
    private val downloadExtractUseCase: UseCase<DownloadExtractParams, String>,
) : BaseViewModel3<ExtractHistoryIntent, ExtractHistoryState>(ExtractHistoryState.Loading) {

    /**
     * Starts false, so the first RefreshExtracts always reloads. After that it stays true, and a
     * reload then needs the use case to report a change.
     */
    private var hasCardChanged: Boolean = false
    private var cardId: String = ""
    private var lastIntent: ExtractHistoryIntent? = null
    /**
     * Starts at -1, so the first SelectFilter with any other index emits FilterChanged.
     */
    private var selectedFilterIndex: Int = -1

    /**
     * Stores the card and always reloads its history, unlike RefreshExtracts, which can skip the
     * load.
     */
    private fun onCardIdChanged(intent: ExtractHistoryIntent.CardIdChanged) {
        cardId = intent.cardId
        loadCardExtractHistory(intent.cardId)
    }

    private fun showMessage(intent: ExtractHistoryIntent.ShowMessage) {
        setState(ExtractHistoryState.Message(intent.message))
    }


    private fun onCheckHasCardChanged(intent: ExtractHistoryIntent.RefreshExtracts) {
        cardId = intent.cardId
        viewModelScope.launch {
            // A failed check counts as a change because of getOrDefault(true), so an error leads
            // to a reload.
            val hasCardChanged =
                getHasCardChangedUseCase.execute(CardChangeRequest(ExtractsKeys.HAS_CARD_CHANGED_EXTRACTS_HISTORY))
                    .getOrDefault(true)
            // Trace: on the first refresh the field is false, so the history loads. On a later
            // refresh where the check returns false, the field is true and the result is false, so
            // nothing loads.
            if (!this@ExtractHistoryViewModel.hasCardChanged || hasCardChanged) {
                this@ExtractHistoryViewModel.hasCardChanged = true
                loadCardExtractHistory(intent.cardId)
            }
        }

    }

    private fun showDetailState(intent: ExtractHistoryIntent.OpenExtract) {
        setState(ExtractHistoryState.Detail(intent.item))
    }

    private fun showEmptyState(intent: ExtractHistoryIntent.ClearExtracts) {
        setState(ExtractHistoryState.Empty)
    }

    private fun onSelectFilter(intent: ExtractHistoryIntent.SelectFilter) {
        // Selecting the index that is already selected emits nothing, so the screen gets no
        // repeated FilterChanged.
        if (selectedFilterIndex == intent.index) return
        // The index is stored whenever it differs from the stored one. The emitted state always carries the
        // stored index.
        if (selectedFilterIndex != intent.index) {
            selectedFilterIndex = intent.index
        }

        setState(ExtractHistoryState.FilterChanged(selectedFilterIndex))
    }

    private fun onDownloadExtract(intent: ExtractHistoryIntent.DownloadExtract) {
        viewModelScope.launch {
            // On success, the conversion runs in its own coroutine. On failure, ErrorState carries
            // this download intent rather than lastIntent.
            downloadExtractUseCase.execute(DownloadExtractParams(intent.id))
                .onSuccess { convertBase64ToFile(it, intent) }
                .exceptionOrNull()
                ?.let {
                    setState(
                        ExtractHistoryState.ErrorState(intent)
                    )
                }
        }

    }

    private fun convertBase64ToFile(base64: String, intent: ExtractHistoryIntent.DownloadExtract) {
        viewModelScope.launch {
            // The payload goes to the conversion use case together with the provider string. A
            // conversion failure also reports the download intent.
            convertBase64ToFileUseCase.execute(
                Base64FileParams(
                    base64 = base64,
                    provider = "com.evverel.core.provider"
                )
            ).onSuccess {
                setState(ExtractHistoryState.FileReady(it))
            }.exceptionOrNull()?.let {
                setState(ExtractHistoryState.ErrorState(intent = intent))
            }
        }
    }

    private fun loadCardExtractHistory(cardId: String) {
        // Loading is set before the coroutine starts, so the screen leaves its previous state at
        // once.
        setState(ExtractHistoryState.Loading)
        viewModelScope.launch {
            getCardExtractHistoryUseCase.execute(CardHistoryQueryParams(cardId))
                .onSuccess {
                    setState(ExtractHistoryState.Loaded(it))
                }.exceptionOrNull()?.let {
                    // lastIntent is never null here, because loads start only from handleIntent,
                    // which stores the intent first.
                    lastIntent?.let { intent ->
                        setState(ExtractHistoryState.ErrorState(intent))
                    }
                }
        }
    }

    override fun handleIntent(intent: ExtractHistoryIntent) {
        // Stored before dispatch. An error other than a failed download or conversion reports the most recent
        // intent, which may be newer than the one that started the failing request.
        lastIntent = intent
        // Each type check runs on its own in turn rather than as branches of a when.
        if(intent is ExtractHistoryIntent.RefreshExtracts) onCheckHasCardChanged(intent)
        if(intent is ExtractHistoryIntent.CardIdChanged) onCardIdChanged(intent)
        if(intent is ExtractHistoryIntent.SelectFilter) onSelectFilter(intent)
        if(intent is ExtractHistoryIntent.DownloadExtract) onDownloadExtract(intent)
        if(intent is ExtractHistoryIntent.ClearExtracts) showEmptyState(intent)
        if(intent is ExtractHistoryIntent.ShowMessage) showMessage(intent)
        if(intent is ExtractHistoryIntent.OpenExtract) showDetailState(intent)
    }
}
