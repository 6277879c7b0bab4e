/*
 * Flow collector that ignores each emitted Boolean and only runs the onEmit callback.
 */
package app.ui.quota

import kotlinx.coroutines.flow.FlowCollector

internal class EmitCallbackCollector<T>(
    private val onEmit: () -> Unit
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onEmit()
    }
}
