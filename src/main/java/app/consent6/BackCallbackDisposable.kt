/*
 * Compose effect result that unregisters its BackCallback from the dispatcher when disposed.
 */
package app.consent6

import androidx.compose.runtime.DisposableEffectResult

class BackCallbackDisposable(
    private val callback: BackCallback,
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
