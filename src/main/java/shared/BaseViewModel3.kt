package shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model whose screen state [S] starts at [initialState] and is driven by intents [I]; the
 * screen collects [state].
 */
abstract class BaseViewModel3<I, S>(initialState: S) : ViewModel() {
    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<S> = _state.asStateFlow()

    protected val currentState: S
        get() = _state.value

    protected fun setState(newState: S) {
        _state.value = newState
    }

    abstract fun handleIntent(intent: I)
}
