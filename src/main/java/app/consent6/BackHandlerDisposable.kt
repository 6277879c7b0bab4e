/*
 * Removes a back-press callback from its dispatcher when the Compose effect that owns it is
 * disposed.
 */
package app.consent6

import androidx.compose.runtime.DisposableEffectResult

internal class BackHandlerDisposable(
    private val callback: BackPressedCallback
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
