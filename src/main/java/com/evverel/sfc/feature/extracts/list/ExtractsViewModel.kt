/*
 * Drives an extracts screen by turning each intent into state changes, some of them immediately
 * and others from coroutines in viewModelScope that call injected use cases. Loads and refreshes
 * fetch an ExtractBundle and publish it as Loaded. A refresh skips the fetch after its first
 * success unless the card-change check says otherwise. Downloads fetch a base64 string, and a
 * second coroutine converts it to a Uri for FileReady. Failed loads go through handleError, while
 * failed downloads and conversions restore AcceptedState with their own intent.
 */
package com.evverel.sfc.feature.extracts.list

import android.net.Uri
import androidx.lifecycle.viewModelScope
import auth.AuthException as Activation
import auth.consumeOnce
import shared.BaseViewModel3
import app.device.FileUriUseCase.FileUploadRequest
import session5.ScreenSessionUseCase.ScreenParams
import com.evverel.core.domain.usecase.extracts.DownloadExtractParams
import app.card2.CardChangeType as ExtractsKeys
import shared.ExtractsRequest
import extract.ExtractBundle as ExtractsResult
import common.UseCase
import kotlinx.coroutines.launch

class ExtractsViewModel(
    private val getHasCardChangedUseCase: UseCase<ScreenParams, Boolean>,
    private val getExtractsUseCase: UseCase<ExtractsRequest.ExtractsQuery, ExtractsResult>,
    private val convertBase64ToFileUseCase: UseCase<FileUploadRequest, Uri>,
    private val downloadExtractUseCase: UseCase<DownloadExtractParams, String>
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(CardSettingsState.LoadingState) {


    /**
     * Written for every intent, whatever its kind, so when a load fails it holds the latest intent
     * received, which may be newer than the one that started that load.
     */
    private var lastIntent: CardSettingsIntent? = null
    /**
     * This becomes true once a refresh has loaded and is never reset, so later refreshes
     * depend on the card-change check.
     */
    private var loadStarted: Boolean = false

    private fun loadExtracts(intent: CardSettingsIntent.AcceptConditionsIntent) =
        viewModelScope.launch {
            // A refresh never sets LoadingState, so whatever is on screen stays visible during a
            // refresh.
            setState(CardSettingsState.LoadingState)
            val result = getExtractsUseCase.execute(ExtractsRequest.ExtractsQuery(intent.value))
            result.onSuccess { showExtracts(it) }
            result.exceptionOrNull()?.let { handleError(it) }
        }

    /**
     * Only the extracts and cards of the bundle reach the state, as extracts and archived.
     */
    private fun showExtracts(my: ExtractsResult) =
        setState(
            CardSettingsState.Loaded(
                extracts = my.extracts,
                archived = my.cards
            )
        )

    private fun refreshExtracts(intent: CardSettingsIntent.RefreshExtracts) =
        viewModelScope.launch {
            // If the check fails, the card is treated as changed, so the refresh fetches rather
            // than skipping.
            val cardChanged = getHasCardChangedUseCase
                .execute(ScreenParams(ExtractsKeys.HAS_CARD_CHANGED_EXTRACTS))
                .getOrElse { true }

            // Reload only on the first load or when the card has changed
            if (!loadStarted || cardChanged) {
                // Example: the first refresh fetches because loadStarted is false. A later refresh
                // with no card change does nothing, and the current state stays.
                val result = getExtractsUseCase.execute(ExtractsRequest.ExtractsQuery(intent.value))
                // Set only once the fetch succeeds, so a retried failed refresh loads again.
                result.onSuccess {
                    loadStarted = true
                    showExtracts(it)
                }
                // On failure loadStarted stays as it was, so the error is handled as for a normal
                // load.
                result.exceptionOrNull()?.let { handleError(it) }
            }
        }

    /**
     * This handler and the next two set state directly, with no coroutine, so a load still running
     * can overwrite their state when it finishes.
     */
    private fun openExtract(intent: CardSettingsIntent.OpenExtract) =
        setState(CardSettingsState.Preview(intent.value))


    private fun clearExtracts(intent: CardSettingsIntent.ClearExtracts) =
        setState(CardSettingsState.ActivatingState)


    private fun selectExtract(intent: CardSettingsIntent.HomeIntent) =
        setState(CardSettingsState.ErrorState(intent.value))


    private fun downloadExtract(intent: CardSettingsIntent.DownloadExtract) {
        viewModelScope.launch {
            setState(CardSettingsState.LoadingState)

            val extracts = downloadExtractUseCase.execute(
                DownloadExtractParams(intent.value)
            )
            extracts.onSuccess { convertToFile(it, intent) }
            val exception = extracts.exceptionOrNull()
            // Download failures skip handleError, so a SessionExpiredException here gets
            // AcceptedState like any other error.
            if (exception != null) {
                setState(CardSettingsState.AcceptedState(intent))
            }
        }
    }

    /**
     * The conversion runs in its own coroutine, so the LoadingState set by downloadExtract stays
     * until this finishes; a failed conversion restores [intent], the download that fetched it.
     */
    private fun convertToFile(base64: String, intent: CardSettingsIntent.DownloadExtract) {
        viewModelScope.launch {
            val result = convertBase64ToFileUseCase.execute(
                FileUploadRequest(
                    base64 = base64,
                    provider = "com.evverel.core.provider"
                )
            )
            result.onSuccess { setState(CardSettingsState.FileReady(it)) }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                setState(CardSettingsState.AcceptedState(intent))
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // A session expiry clears the screen to an empty Loaded, and handled is set before
        // consumeOnce runs.
        if (throwable is Activation.SessionExpiredException) {
            setState(CardSettingsState.Loaded(extracts = emptyList(), archived = emptyList()))
            throwable.handled = true
        }
        throwable.consumeOnce {
            // If no intent has been received yet, the state is left as it is.
            lastIntent?.let { setState(CardSettingsState.AcceptedState(it)) }
        }
    }

    override fun handleIntent(intent: CardSettingsIntent) {
        // The intent is recorded before dispatch so a later failed load can restore AcceptedState
        // with it; a failed download or conversion restores its own intent.
        lastIntent = intent
        // The checks are separate ifs rather than else branches, so an intent of any other type is
        // only recorded and then ignored.
        if (intent is CardSettingsIntent.RefreshExtracts) refreshExtracts(intent)
        if (intent is CardSettingsIntent.AcceptConditionsIntent) loadExtracts(intent)
        if (intent is CardSettingsIntent.DownloadExtract) downloadExtract(intent)
        if (intent is CardSettingsIntent.ClearExtracts) clearExtracts(intent)
        if (intent is CardSettingsIntent.HomeIntent) selectExtract(intent)
        if (intent is CardSettingsIntent.OpenExtract) openExtract(intent)
    }
}
