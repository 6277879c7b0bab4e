/*
 * Forwards catalog launch and fetch requests to a wrapped CatalogLauncher, running each inside a
 * coroutine started on the scope of a bound lifecycle owner. bindLifecycle must be called first;
 * until then both calls return at once and do nothing. Results reach the caller only through the
 * callbacks, which are passed to the delegate unchanged.
 */
package app.catalog3

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.catalog.CatalogInputParamsC4 as CatalogInputParams
import app.catalog.CatalogLauncher
import app.catalog.CatalogModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CatalogPresenter (private val renmeBexRepository: CatalogLauncher): CatalogLifecycle {

    /**
     * Null until bindLifecycle runs; each later bind replaces the previous scope.
     */
    private var lifecycleScope: CoroutineScope? = null

    override fun bindLifecycle(owner: LifecycleOwner) {
        lifecycleScope = owner.lifecycleScope
    }

    override fun launchSkuList(
        componentActivity: ComponentActivity,
        inputParams: CatalogInputParams,
        skuListData: (String, String) -> Unit
    ) {
        // With no bound scope, the request is dropped and this class never invokes skuListData.
        val scope = lifecycleScope ?: return
        // lifecycleScope is cancelled when the owner is destroyed, so a delegate call still
        // suspended at that point is cancelled with it.
        scope.launch {
            renmeBexRepository.launchSkuList(
                componentActivity,
                inputParams,
                skuListData
            )
        }
    }

    override fun fetchCatalogModels(
        componentActivity: ComponentActivity,
        retailerId: String,
        storeId: String,
        callback: (List<CatalogModel>) -> Unit
    ) {
        val scope = lifecycleScope ?: return
        scope.launch {
            renmeBexRepository.fetchCatalogModels(
                componentActivity,
                retailerId,
                storeId,
                callback
            )
        }
    }
}
