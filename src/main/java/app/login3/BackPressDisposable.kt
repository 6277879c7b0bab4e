/*
 * Implements the result of a disposable Compose effect: disposing it removes the wrapped
 * back-press callback.
 */
package app.login3

import androidx.compose.runtime.DisposableEffectResult

class BackPressDisposable(
    private val backPressCallback: BackPressHandler,
) : DisposableEffectResult {
    override fun dispose() = backPressCallback.remove()
}
