/*
 * Exposes a store's brochure headers as a flow of results, and a successful result may itself hold
 * null.
 */
package app.catalog

import brochure.BrochureHeadResponse
import kotlinx.coroutines.flow.Flow

interface CatalogRepository {

    fun fetchProducts(storeId: String): Flow<Result<List<BrochureHeadResponse>?>>
}
