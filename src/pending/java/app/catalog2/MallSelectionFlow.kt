/*
 * Exposes upstream mall states as catalog-module contexts: each collection subscribes to upstream
 * once and maps every state through a new MallSelectionMapper.
 */
package app.catalog2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.catalog2.CatalogViewModel.CatalogModuleContext
import zensatec.ZensaTecRepository.ZensaTec

/** Maps each mall state of [upstream] to a catalog-module state. */
private class MallSelectionFlow(
    private val upstream: Flow<ZensaTec>,
    private val viewModel: CatalogViewModel
) : Flow<CatalogModuleContext> {
    override suspend fun collect(collector: FlowCollector<CatalogModuleContext>) {
        upstream.collect(MallSelectionMapper(collector, viewModel))
    }
}
