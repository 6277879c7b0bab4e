/*
 * When the effect is disposed, calls markRendered on the gate it was given.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.DisposableEffectResult

internal class OnFirstRenderDisposable(private val gate: FirstRenderGate) : DisposableEffectResult {
    override fun dispose() {
        gate.markRendered()
    }
}
