package app.catalog2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository.ZensaTec

/**
 * Custom Flow implementation that uses a custom FlowCollector internally.
 * It collects upstream ZensaTec and emits StoreLocationContext.
 */
internal class LocationFlow(
    private val upstream: Flow<ZensaTec>
) : Flow<StoreLocationContext> {

    override suspend fun collect(collector: FlowCollector<StoreLocationContext>) {
        // Every collect call collects upstream again, and each ZensaTec goes through a new
        // LocationEmitter.
        upstream.collect(LocationEmitter(collector))
    }
}
