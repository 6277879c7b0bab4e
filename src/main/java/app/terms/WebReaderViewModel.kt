/*
 * Handles intents from the terms screen and emits one-shot TermsState events through an
 * EventChannel, while holding screen state in a Compose MutableState. The screen calls
 * handleIntent and collects events to navigate. getState and setState read and replace the whole
 * state value.
 */
package app.terms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.obneno.PreferenceStore
import app.usecases.ChallengeWebViewUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class WebReaderViewModel(
    private var acceptTermsConditions: ChallengeWebViewUseCase,
    private val preferences: PreferenceStore
) : BaseViewModel<SimpleWebReaderState, TermsEvent>(), EventSource<TermsState> {

    private val eventChannel: EventChannel<TermsState> = EventChannel()
    private val state: MutableState<SimpleWebReaderState> = mutableStateOf(SimpleWebReaderState())

    override suspend fun clearEvents() =
        eventChannel.clearEvents()

    override val events: Flow<TermsState>
        get() = eventChannel.events

    fun getState(): SimpleWebReaderState = state.value

    override fun handleIntent(intent: TermsEvent) {
        // AcceptTerms emits IdleState from a coroutine on the main dispatcher, because send
        // suspends. DismissTerms only sets scrollEnd and keeps loading and terms as they are.
        when (intent) {
            is TermsEvent.AcceptTerms -> {
                viewModelScope.launch(Dispatchers.Main) {
                    send(TermsState.IdleState)
                }
            }
            TermsEvent.DismissTerms -> setState(getState().copy(scrollEnd = true))
        }
    }


    override suspend fun send(event: TermsState) =
        eventChannel.send(event)


    /**
     * Replacing the value notifies every composable that read getState, so they recompose with the
     * new state.
     */
    protected fun setState(newState: SimpleWebReaderState) {
        state.value = newState
    }
}
