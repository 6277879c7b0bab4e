package app.partners2

import api.call.safeApiCall
import app.api.RemoteFetcher
import com.vellarix.crfmobile.model.partners.CategoriesResponse
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService

/**
 * Basic implementation of [RemoteFetcher] using [CarrefourApiService].
 *
 * Responsável apenas por delegar a chamada de rede.
 */
 class PartnersRepositoryImpl (
    private val api: CarrefourApiService
) : RemoteFetcher {

    /**
     * Errors from getPartners are returned inside the Result by SafeApiCall instead of being
     * thrown, so callers check for failure on the Result.
     */
    override suspend fun fetch(): Result<CategoriesResponse> =
        safeApiCall { api.getPartners() }
}
