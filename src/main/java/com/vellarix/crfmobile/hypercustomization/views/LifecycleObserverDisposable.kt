/*
 * Removes a lifecycle observer from its owner when the Compose effect is disposed, so the observer
 * stops receiving lifecycle events.
 */
package com.vellarix.crfmobile.hypercustomization.views

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
