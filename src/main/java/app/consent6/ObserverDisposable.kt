/*
 * Returns a DisposableEffectResult that, once disposed, detaches the given observer from the
 * owner's lifecycle and then removes the back-press callback, so neither outlives the effect.
 */
package app.consent6

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal fun ObserverDisposable(
  lifecycleOwner: LifecycleOwner,
  observer: LifecycleEventObserver,
  backCallback: BackPressCallback
): DisposableEffectResult = object : DisposableEffectResult {
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
    backCallback.remove()
  }
}
