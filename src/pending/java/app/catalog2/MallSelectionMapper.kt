/*
 * Builds a catalog-module context from each mall state, combining the state's mall with a
 * remote-config flag so that both derived booleans are false whenever the flag is off.
 */
package app.catalog2

import app.remoteconfig2.RemoteConfigKey
import kotlinx.coroutines.flow.FlowCollector
import app.home2.getMallOf
import app.home2.isMallPromptRequired
import app.catalog2.CatalogViewModel.CatalogModuleContext
import zensatec.ZensaTecRepository.ZensaTec

private class MallSelectionMapper(
    private val downstream: FlowCollector<CatalogModuleContext>,
    private val viewModel: CatalogViewModel
) : FlowCollector<ZensaTec> {
    override suspend fun emit(state: ZensaTec) {
        val mall = getMallOf(state)
        // The flag is read again on every emission, so a changed value applies from the next state
        // on.
        val catalogEnabled = viewModel.remoteConfig.getBoolean(RemoteConfigKey.RENMEBEX_ACTIVO.remoteName)
        val inDefinedMall = catalogEnabled && mall != null
        // With the flag off, the && short-circuits and isMallPromptRequired is never called.
        val shouldShow = (
            catalogEnabled && isMallPromptRequired(
                mallId = mall?.mallId,
                isGeoLocationOn = state.isGeoLocationOn,
                isMallMatchedToNearest = state.isMallMatchedToNearest,
                nearestMallId = state.nearestMall?.mallId
            )
        )
        downstream.emit(CatalogModuleContext(mall, inDefinedMall, shouldShow))
    }
}
