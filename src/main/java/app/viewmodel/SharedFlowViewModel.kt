package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class SharedFlowViewModel<I, S> : ViewModel() {

    /**
     * No replay and no buffer: emit suspends until collectors take it, and events sent with no
     * collector are lost.
     */
    protected val mutableEvents: MutableSharedFlow<S> = MutableSharedFlow()

    val events: SharedFlow<S> = mutableEvents

    /** Takes one intent from the screen; a view model that receives none keeps this default. */
    open fun onIntent(intent: I) {}
}
