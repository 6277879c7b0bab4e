package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StateViewModel<I, S>(initialState: S) : ViewModel() {

    /**
     * Backed by Compose snapshot state, so composables reading state2 recompose when setState
     * replaces the value.
     */
    private val stateHolder = mutableStateOf(initialState)

    // The same value as a flow, for screens that collect it and for uiState.value.
    private val stateFlow = MutableStateFlow(initialState)

    val uiState: StateFlow<S> = stateFlow.asStateFlow()

    val state2: S
        @JvmName("state2Value") get() = stateHolder.value

    fun getState2(): S = stateHolder.value

    val currentState: S
        get() = stateHolder.value

    /** The current state; a view model may expose it under an interface of its own. */
    open val state: S
        get() = stateHolder.value

    protected fun setState(value: S) {
        stateHolder.value = value
        stateFlow.value = value
    }

    /** Replaces the state with what the block returns, the current state its receiver (e.g. `setState { copy(x = 1) }`). */
    protected fun setState(reduce: S.() -> S) {
        setState(stateHolder.value.reduce())
    }

    /**
     * Takes one intent from the screen. The screens call it under several names; each leads to the
     * next, so the one a view model overrides receives it. A view model that overrides none ignores
     * intents.
     */
    open fun onIntent(intent: I) = handleIntent(intent)

    open fun handleIntent(intent: I) = processIntent(intent)

    open fun processIntent(intent: I) = dispatchIntent(intent)

    open fun dispatchIntent(intent: I) {}
}
