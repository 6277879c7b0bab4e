/*
 * Wraps an upstream ZensaTec flow so every collector receives its values through a DelayedEmitter,
 * which holds back the states it picks out.
 */
package app.cheque2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository

class DelayedFlow(
    private val upstream: Flow<ZensaTecRepository.ZensaTec>
) : Flow<ZensaTecRepository.ZensaTec> {
    override suspend fun collect(collector: FlowCollector<ZensaTecRepository.ZensaTec>) {
        upstream.collect(DelayedEmitter(collector))
    }
}
