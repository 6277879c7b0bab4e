/*
 * Wraps removal of a lifecycle observer as the result object that a Compose DisposableEffect
 * returns.
 */
package app.home3

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Runs on disposal, so the observer stops receiving the owner's lifecycle events.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
