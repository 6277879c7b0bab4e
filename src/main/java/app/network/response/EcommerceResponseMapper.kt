package app.network.response

import com.vellarix.crfmobile.ecommerce.model.ECommResults
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse

/**
 * Shapes a product-list answer for EcommerceProcessor: a page that carries only featured products
 * gets them as its result items, so both kinds of page reach the list through the same results.
 */
object EcommerceResponseMapper {

    /** The results as the list shows them: the items present, in the answer's order. */
    fun mapResults(response: EcommerceResponse): EcommerceResponse {
        val results = response.results ?: return response
        return response.copy(results = results.copy(items = results.items?.filterNotNull()))
    }

    /** The featured groups' products, in order, as the page's results. */
    fun mapFeatureProducts(response: EcommerceResponse): EcommerceResponse {
        val items = response.featureProducts.orEmpty().flatMap { it.products.orEmpty().filterNotNull() }
        return response.copy(
            results = ECommResults(items = items, pagination = null, sortOptions = null, totalResults = items.size.toLong())
        )
    }
}
