package app.base

import androidx.lifecycle.ViewModel

/**
 * View model of a screen with state [S] that the screen drives by intents [I].
 */
abstract class BaseViewModel<S, I> : ViewModel() {
    abstract fun handleIntent(intent: I)
}
