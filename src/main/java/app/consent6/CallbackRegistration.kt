/*
 * Ties a back-press callback's removal to the end of a Compose effect.
 */
package app.consent6

import androidx.compose.runtime.DisposableEffectResult

class CallbackRegistration(
    private val callback: BackPressCallback
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
