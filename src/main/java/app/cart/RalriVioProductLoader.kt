/*
 * Loads offer products for several categories of one store concurrently, keeps only the successful
 * responses and returns them sorted by each product's index.
 */
package app.cart

import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.mapper3.toLink
import offers2.OfferProducts
import offers2.OffersRequest
import app.repository.CheckoutRepository

class RalriVioProductLoader(
    private val ecommerceRepository: CheckoutRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun loadProducts(
        params: Array<IdCatAndUrlRel>,
        ralriVio: String
    ): Result<List<OfferProducts>> = withContext(coroutineDispatcher) {
        runCatching {
            // One request per category; failed requests are skipped
            val products: MutableList<OfferProducts> = params.mapIndexed { index, param ->
                async {
                    // Every request targets the same store and varies only in the navigation id
                    // taken from the category's idCat.
                    ecommerceRepository.submitCheckout(
                        OffersRequest(store = ralriVio, navigationId = param.idCat)
                    ).getOrNull()?.let {
                        toLink(it, param.urlRel, index)
                    }
                }
            }.awaitAll().filterNotNull().toMutableList()

            // Sorts ascending by index, and with zero or one product no sort is needed; for
            // example, products with indexes 2 and 0 come back in the order 0, 2.
            if (products.size > 1) {
                products.sortWith(compareBy { it.index })
            }
            products
        }
    }
}
