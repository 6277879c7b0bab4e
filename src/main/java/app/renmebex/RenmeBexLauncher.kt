/*
 * Implements CatalogLauncher in two ways. One path opens the viewer screen and then passes paired
 * selection events from the shared ChannelHolder to a callback. The other fetches a store's
 * products and maps them to catalog models, but only when a remote config flag is on. Both run in
 * the activity's lifecycle coroutine scope, so their work is cancelled when the activity is
 * destroyed.
 */
package app.renmebex

import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope

import app.catalog.CatalogInputParamsC4 as CatalogInputParams
import app.catalog.CatalogLauncher
import app.catalog.CatalogModel
import app.catalog.CatalogRepository

import com.evverel.renmebex.features.viewer.ui.ViewerActivity

import kotlinx.coroutines.launch

import renmebex.RenmeBexDetailUrlUseCase

import logging.Logger2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow

import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey

import offer.StoreOfferMapper

class RenmeBexLauncher(
    private val brochureRepository: CatalogRepository,
    private val channelRepository: ChannelHolder,
    private val renmeBexDetailUrlUseCase: RenmeBexDetailUrlUseCase,
    private val remoteConfig: RemoteConfig
) : CatalogLauncher {

    override fun launchSkuList(
        componentActivity: ComponentActivity,
        inputParams: CatalogInputParams,
        skuListData: (String, String) -> Unit
    ) {
        // The detail URL is awaited before the intent is built, so the viewer opens only once it
        // is available.
        componentActivity.lifecycle.coroutineScope.launch {
            val detailUrl = renmeBexDetailUrlUseCase.fetchDetailUrl()
            val intent = ViewerActivity.createIntent(componentActivity, inputParams.shopfullyId, inputParams.id, detailUrl, inputParams.title)
            componentActivity.startActivity(intent)

            // Pairs the latest values of both channels and forwards them once they settle
            channelRepository.reset()
            // receiveAsFlow binds to the channels present right after reset. combine emits nothing
            // until both channels have sent a value, then emits on each new value from either.
            // debounce(400) waits for 400 ms of quiet, so three quick updates give one callback
            // with the latest pair. collect keeps this coroutine suspended until the scope is
            // cancelled.
            channelRepository.primaryEvents.receiveAsFlow()
                .combine(channelRepository.secondaryEvents.receiveAsFlow()) { first, second -> first to second }
                .debounce(400)
                .collect { (pidsSelected, pidsToShow) -> skuListData(pidsSelected, pidsToShow) }
        }
    }

    override fun fetchCatalogModels(
        componentActivity: ComponentActivity,
        retailerId: String,
        storeId: String,
        callback: (List<CatalogModel>) -> Unit
    ) {
        // When the flag is off, the callback gets an empty list at once and no fetch starts.
        val isActive = remoteConfig.getBoolean(RemoteConfigKey.RENMEBEX_ACTIVO.remoteName)
        if (!isActive) {
            callback(emptyList())
            return
        }
        componentActivity.lifecycle.coroutineScope.launch {
            // The callback runs once for each result the flow emits. A null success value and a
            // failure both give an empty list.
            brochureRepository.fetchProducts(storeId).collect { result ->
                result.fold(
                    onSuccess = { catalogs ->
                        val models = catalogs?.flatMap {
                            // Each catalog maps to a list of offers for this store, and flatMap
                            // joins them into one list.
                            StoreOfferMapper.toOffers(it, storeId)
                        } ?: emptyList()
                        callback(models)
                    },
                    onFailure = {
                        Logger2.error("RenmeBexRepositoryImpl", "failure: ${it.message}", it)
                        callback(emptyList())
                    }
                )
            }
        }
    }
}
