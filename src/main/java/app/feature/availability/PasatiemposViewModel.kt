package app.feature.availability

import app.feature.availability.ReceiptSealedBase.ReceiptSealedDefault
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.content.PasatiemposContentModel
import app.usecases.GamificationTokenUseCase
import app.usecases.GetLeisureUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource

/**
 * Pasatiempos ViewModel implementing MVI pattern.
 *
 * Responsibilities:
 * - Load the gamification token and the Pasatiempos content
 * - Hold the screen state with token, content and loading flag
 *
 * @param getGamificacionTokenUseCase Use case for obtaining gamification token
 * @param getPasatiemposUseCase Use case for fetching Pasatiempos content
 */
class PasatiemposViewModel(
    private var getGamificacionTokenUseCase: GamificationTokenUseCase,
    private var getPasatiemposUseCase: GetLeisureUseCase
) : BaseViewModel<PasatiemposState, ReceiptSealedBase>(), EventSource<ReceiptSectionState> {

    private val eventHelper = EventChannel<ReceiptSectionState>()
    override val events get() = eventHelper.events
    override suspend fun clearEvents() = eventHelper.clearEvents()
    override suspend fun send(event: ReceiptSectionState) = eventHelper.send(event)

    /**
     * A single Compose state holder; readers see whatever value was written most recently.
     */
    private val state = mutableStateOf(PasatiemposState())

    fun getState(): PasatiemposState = state.value

    protected fun setState(newState: PasatiemposState) {
        state.value = newState
    }

    /**
     * Only the default intent starts a load; repeating it starts another load in parallel with the
     * first.
     */
    override fun handleIntent(intent: ReceiptSealedBase) {
        when (intent) {
            is ReceiptSealedDefault -> loadPasatiemposData()
        }
    }

    /**
     * Loads the gamification token and then collects the Pasatiempos content.
     */
    private fun loadPasatiemposData() {
        // Loading is set on the caller's thread before the IO coroutine starts, so the screen
        // shows progress at once.
        setState(getState().copy(loading = true))
        val collector = ContentCollector(this)

        // State is written from the IO dispatcher here and from the collector too; each write
        // copies the current value, so concurrent writes can overwrite one another.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val tokenResult = getGamificacionTokenUseCase.getToken()
                // On a failed token result no content is collected, and loading is cleared here.
                if (tokenResult.isSuccess) {
                    val response = tokenResult.getOrNull()
                    setState(getState().copy(token = response?.token))
                    // Content is collected only after the token has been stored, so every content
                    // state emitted already carries the token.
                    getPasatiemposUseCase.getLeisureActivities().collect(collector)
                } else {
                    setState(getState().copy(loading = false))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Failures clear the loading flag; the rest of the state is left as it is
                setState(getState().copy(loading = false))
            }
        }
    }

    /**
     * Collects the content results into the screen state.
     */
    private class ContentCollector(
        private val viewModel: PasatiemposViewModel
    ) : FlowCollector<Result<PasatiemposContentModel?>> {
        /**
         * Each emitted result clears the loading flag; a failed result sets content to null rather
         * than keeping the previous content.
         */
        override suspend fun emit(result: Result<PasatiemposContentModel?>) {
            viewModel.setState(
                viewModel.getState().copy(
                    loading = false,
                    content = result.getOrNull()
                )
            )
        }
    }

}
