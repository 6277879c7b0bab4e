package app.catalog2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.catalog2.CatalogViewModel.PromotionModuleContext
import zensatec.ZensaTecRepository.ZensaTec

/** Maps each mall state of [upstream] to a promotion-module state. */
private class MallChangeFlow(
    private val upstream: Flow<ZensaTec>
) : Flow<PromotionModuleContext> {
    override suspend fun collect(collector: FlowCollector<PromotionModuleContext>) {
        // Each collect runs upstream anew, giving one promotion-module state per mall state.
        upstream.collect(MallChangeMapper(collector))
    }
}
