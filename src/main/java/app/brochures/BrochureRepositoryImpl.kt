/*
 * Emits brochure headers for a store as one Result: the list URL is resolved before the service
 * call, and any thrown exception becomes a failure instead of ending the flow.
 */
package app.brochures

import app.catalog.CatalogRepository
import brochure.BrochureHeadResponse
import com.evverel.core.data.datasource.remote.network.service.renmebex.BrochureApiService
import renmebex.RenmeBexListUrlUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class BrochureRepositoryImpl(
    private val api: BrochureApiService,
    private val renmeBexListUrlUseCase: RenmeBexListUrlUseCase
) : CatalogRepository {

    override fun fetchProducts(storeId: String): Flow<Result<List<BrochureHeadResponse>?>> = flow {
        val url = renmeBexListUrlUseCase.fetchListUrl()
        val response = api.getBrochures(url, storeId)
        // A null response or a null body gives a success holding null, not a failure.
        emit(Result.success(response?.body()))
    }.catch { e ->
        e.printStackTrace()
        emit(Result.failure(e))
    }
}
