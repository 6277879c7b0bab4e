package app.cart

import app.mapper3.toLink
import app.repository.CheckoutRepository
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import offers2.OfferProducts
import offers2.OffersRequest

/**
 * The offers page's carousels: one request per category of the offers behaviour, at the chosen
 * sale point, each answer mapped to its carousel in the categories' order.
 */
class RalriVioProductLoader(
    private val checkoutRepository: CheckoutRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** A failed category fails the whole load, as a Result.failure. */
    suspend fun loadProducts(categoryIds: Array<IdCatAndUrlRel>, ralriVioId: String):
            Result<List<OfferProducts>> = withContext(coroutineDispatcher) {
        try {
            val offers = categoryIds.mapIndexed { index, category ->
                val response = checkoutRepository.submitCheckout(
                    OffersRequest(store = ralriVioId, navigationId = category.idCat)
                ).getOrThrow()
                toLink(response, category.urlRel, index)
            }
            Result.success(offers)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
