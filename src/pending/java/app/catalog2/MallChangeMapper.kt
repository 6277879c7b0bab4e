/*
 * Turns each incoming mall state into one promotion-module context and forwards it downstream for
 * MallChangeFlow.
 */
package app.catalog2

import kotlinx.coroutines.flow.FlowCollector
import app.catalog2.CatalogViewModel.PromotionModuleContext
import zensatec.ZensaTecRepository.ZensaTec

private class MallChangeMapper(
    private val downstream: FlowCollector<PromotionModuleContext>
) : FlowCollector<ZensaTec> {
    override suspend fun emit(state: ZensaTec) {
        // The prompt flag is true only when geolocation is on and the mall is not matched to the
        // nearest one.
        downstream.emit(
            PromotionModuleContext(
                mall = state.effectiveMall,
                showPrompt = state.isGeoLocationOn && !state.isMallMatchedToNearest
            )
        )
    }
}
