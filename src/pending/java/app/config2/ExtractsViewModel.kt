/*
 * Turns each CardIntent into UI states for a card's extract list, starting from LoadingState.
 * onIntent records the intent and then runs one handler. Loading handlers call use cases in
 * viewModelScope and end in LoadedState or handleError. The download path fetches Base64 text,
 * writes it to a file and ends in UriState, while the URL intents set a state at once. Calls share
 * the last intent, kept for retries, the financial banner, copied into every LoadedState, and a
 * flag that lets later loads be skipped; a successful banner save reports back as an effect.
 */
package app.config2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.card2.BannerType
import app.card2.CardChangeType
import app.card2.FinancialBanner
import app.cardfeature.Base64Loader
import app.cardfeature.CardDetailLoader
import app.banner.GetFinancialBannerUseCase
import app.banner.SetFinancialBannerUseCase
import app.device.FileUriUseCase
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.AuthException
import auth.consumeOnce
import kotlinx.coroutines.launch
import extract.ExtractBundle
import session5.ScreenSessionUseCase
import usecase2.SuspendUseCase

class ExtractsViewModel(
    private val getHasCardChangedUseCase: SuspendUseCase<ScreenSessionUseCase.ScreenParams, Boolean>,
    private val getExtractsUseCase: CardDetailLoader,
    private val convertBase64ToFileUseCase: SuspendUseCase<FileUriUseCase.FileUploadRequest, Uri>,
    private val downloadExtractUseCase: Base64Loader,
    private val getFinancialBannerUseCase: GetFinancialBannerUseCase,
    private val setFinancialBannerUseCase: SetFinancialBannerUseCase,

    ) : StateViewModel<CardIntent, UiState>(baseState = UiState.LoadingState) {

    /**
     * Filled asynchronously by loadFinancialBanner and null until that call first succeeds. Each
     * LoadedState copies whatever value it holds at that moment.
     */
    private var financialBanner: FinancialBanner? = null

    private var currentIntent: CardIntent? = null
    /**
     * Carries effects apart from state: emitEffect feeds it, and effects() hands it to the view.
     */
    private val effects = EffectQueue<CardEffect>()
    /**
     * An expired session leaves an empty LoadedState and is marked handled before the retry hook
     * runs. Every error is then passed to consumeOnce, whose callback replays the last intent.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is AuthException.SessionExpiredException) {
            setState(UiState.LoadedState(emptyList(), emptyList(), financialBanner))
            throwable.handled = true
        }
        throwable.consumeOnce { retryLastIntent(it) }
    }

    /**
     * Publishes the most recently received intent as IntentState. When no intent has arrived yet,
     * the state is left unchanged.
     */
    private fun retryLastIntent(throwable: Throwable) {
        currentIntent?.let {
            setState(UiState.IntentState(it))
        }
    }

    /**
     * Becomes true after the first successful loadExtracts and is never reset. refreshExtracts
     * neither reads nor sets it.
     */
    private var hasCardChanged = false

    private fun handleExtracts(extracts: ExtractBundle) {
        setState(UiState.LoadedState(extracts.extracts, extracts.cards, financialBanner))
    }

    /**
     * Unlike refreshExtracts, this does not switch to LoadingState first.
     */
    private fun loadExtracts(intent: CardIntent.LoadExtractsIntent) = viewModelScope.launch {
        // Runs in its own coroutine and is not awaited, so the banner may arrive after the
        // extracts.
        loadFinancialBanner()
        // A failed card-change check counts as a change. For example, the first call always loads
        // because the flag is false. After a success, a check returning false skips the load,
        // while true or a failure reloads.
        val result = getHasCardChangedUseCase.execute(
            ScreenSessionUseCase.ScreenParams(
                CardChangeType.HAS_CARD_CHANGED_EXTRACTS
            )
        ).getOrNull() ?: true
        // Skip reloading when extracts were already loaded and the card has not changed
        if (hasCardChanged && !result) return@launch
        // Set only after a successful load, so any later LoadExtractsIntent only reloads when the
        // card-change check reports a change; a failed load does not count as loaded.
        getExtractsUseCase.loadCardDetail(intent.cardId)
            .onSuccess {
                hasCardChanged = true
                handleExtracts(it)
            }
            .onFailure(::handleError)
    }

    private fun openExtract(intent: CardIntent.OpenExtractIntent) {
        // An extract opens as WebUrlState, whereas OpenUrlIntent produces UrlState.
        setState(UiState.WebUrlState(intent.url))
    }

    private fun runInitialState(intent: CardIntent.RunInitialStateIntent) {
        setState(UiState.InitialState)
    }

    private fun downloadExtract(intent: CardIntent.DownloadExtractIntent) {
        viewModelScope.launch {
            // LoadingState stays until the nested conversion in convertBase64ToUri finishes.
            setState(UiState.LoadingState)
            // A failed download or conversion re-emits this download's own intent as IntentState
            // rather than an error state.
            downloadExtractUseCase.loadBase64(intent.url)
                .onSuccess { convertBase64ToUri(it, intent) }
                .onFailure {
                    setState(UiState.IntentState(intent))
                }
        }
    }

    /**
     * Writes the decoded file under the fixed provider authority and exposes it as a Uri state;
     * a failed write re-emits [intent], the download that fetched [base64].
     */
    private fun convertBase64ToUri(base64: String, intent: CardIntent.DownloadExtractIntent) {
        viewModelScope.launch {
            convertBase64ToFileUseCase.execute(
                FileUriUseCase.FileUploadRequest(
                    base64 = base64,
                    applicationId = "com.evverel.core.provider"
                )
            )
                .onSuccess {
                    // The Uri of the written file replaces the LoadingState set by
                    // downloadExtract.
                    setState(UiState.UriState(it))
                }
                .onFailure {
                    setState(UiState.IntentState(intent))
                }
        }
    }

    /**
     * Always reloads, ignoring both the card-change check and the skip flag.
     */
    private fun refreshExtracts(intent: CardIntent.RefreshExtractsIntent) = viewModelScope.launch {
        setState(UiState.LoadingState)
        getExtractsUseCase.loadCardDetail(intent.cardId)
            .onSuccess(::handleExtracts)
            .onFailure(::handleError)
    }

    private fun emitUrlState(intent: CardIntent.OpenUrlIntent) {
        setState(UiState.UrlState(intent.url))
    }

    /**
     * Only a successful save emits an effect. A failure leaves both state and effects untouched.
     */
    private fun saveFinancialBanner(intent: CardIntent.SaveFinancialBannerIntent) {
        viewModelScope.launch {
            setFinancialBannerUseCase
                .execute(intent.financialBanner.type)
                .onSuccess {
                    emitEffect(
                        CardEffect.OpenUrlEffect(intent.financialBanner.url)
                    )
                }
        }
    }

    /**
     * Requests the DONCIC banner type. A failure keeps the banner value already held.
     */
    private fun loadFinancialBanner() {
        viewModelScope.launch {
            getFinancialBannerUseCase.execute(
                BannerType.DONCIC
            )
                .onSuccess {
                    financialBanner = it
                }
        }
    }

    /**
     * Because it suspends, callers must be inside a coroutine. It sends through the same queue
     * that effects() exposes.
     */
    suspend fun emitEffect(effect: CardEffect) {
        effects.send(effect)
    }

    override fun onIntent(intent: CardIntent) {
        // Stored before dispatch. An error other than a failed download or conversion replays the
        // most recent intent, which may be newer than the one that started the failing request.
        currentIntent = intent
        // Each type declared in CardIntent matches exactly one of these checks, so one handler
        // runs per call.
        if (intent is CardIntent.LoadExtractsIntent) loadExtracts(intent)
        if (intent is CardIntent.RefreshExtractsIntent) refreshExtracts(intent)
        if (intent is CardIntent.RunInitialStateIntent) runInitialState(intent)
        if (intent is CardIntent.DownloadExtractIntent) downloadExtract(intent)
        if (intent is CardIntent.OpenUrlIntent) emitUrlState(intent)
        if (intent is CardIntent.OpenExtractIntent) openExtract(intent)
        if (intent is CardIntent.SaveFinancialBannerIntent) saveFinancialBanner(intent)
    }

    fun effects() = effects.getEffects()
}
