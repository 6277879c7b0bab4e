package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

abstract class StateViewModel<I, S>(initialState: S) : ViewModel() {

    /**
     * Backed by Compose snapshot state, so composables reading state2 recompose when setState
     * replaces the value.
     */
    private val state = mutableStateOf(initialState)

    val state2: S
        get() = state.value

    protected fun setState(value: S) {
        state.value = value
    }
}
