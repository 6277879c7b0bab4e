/*
 * Fetches lists of HyperCustomizationProductDetail for a club from CarrefourApiService and
 * converts each raw response with CardMovementMapper.toMovements. getMallCoupons goes through the
 * shared ResponseCache, while getClubMalls calls the service through safeApiCall on every request.
 * The cookie is passed straight through to the service in both calls.
 */
package app.loyalty

import app.mapper2.CardMovementMapper
import app.rewards2.ClubCouponRepository
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import customization.HyperCustomizationProductDetail

class HyperCustomizationRepositoryImpl(
    private val apiService: CarrefourApiService
) : ClubCouponRepository {
    override suspend fun getMallCoupons(
        cookie: String,
        idClub: String,
        mallId: String
    ): Result<List<HyperCustomizationProductDetail>> {
        // The cookie is not part of this key, so two requests that differ only by cookie share one
        // cached entry.
        val cacheKey = "getHyperCustomizationProducts:$idClub:$mallId"
        // The cache key includes idClub and mallId, so each club and mall has its own cached entry.
        return api.call.ResponseCache.getInstance().fetch(cacheKey) {
            apiService.getHyperCustomizationProducts(cookie, idClub, mallId)
        }.map { CardMovementMapper.toMovements(it) }

    }

    /**
     * Result.map converts only a success; a failed Result from safeApiCall is passed on unchanged.
     */
    override suspend fun getClubMalls(
        cookie: String,
        idClub: String
    ): Result<List<HyperCustomizationProductDetail>> {
        return api.call.safeApiCall {
            apiService.getHyperCustomization(cookie, idClub)
        }.map { CardMovementMapper.toMovements(it) }
    }

}
