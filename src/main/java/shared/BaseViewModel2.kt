package shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * View model driven by intents [I] that emits screen states [S] on [stateFlow]; the last state is
 * replayed to a screen that starts collecting later.
 */
abstract class BaseViewModel2<I, S> : ViewModel() {

    protected val stateFlow = MutableSharedFlow<S>(replay = 1)

    val state: SharedFlow<S> = stateFlow.asSharedFlow()

    abstract fun processIntent(intent: I)
}
