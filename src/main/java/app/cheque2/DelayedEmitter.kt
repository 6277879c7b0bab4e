/*
 * Forwards each ZensaTec value to a wrapped collector, first suspending when its toggle state is
 * in a fixed set.
 */
package app.cheque2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository

class DelayedEmitter(
    private val downstream: FlowCollector<ZensaTecRepository.ZensaTec>
) : FlowCollector<ZensaTecRepository.ZensaTec> {
    override suspend fun emit(value: ZensaTecRepository.ZensaTec) {
        val stateToDelay = setOf(
            ZensaTecRepository.ToggleZensaTec.FavouriteOnUserSelectedOff,
            ZensaTecRepository.ToggleZensaTec.None
         )
        // These toggle states are passed on 150 ms later than the others
        if (value.toggleZensaTec in stateToDelay) {
            // The pause also stalls the upstream emitter until this value is passed on.
            delay(150)
        }
        downstream.emit(value)
    }
}
