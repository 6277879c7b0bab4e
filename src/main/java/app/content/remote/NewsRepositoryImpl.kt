/*
 * Fetches news notices and banner lists from the remote service and turns them into domain
 * results. Each public method builds a deferred request through a private helper and hands it to
 * safeApiCall. A successful value is then converted with Result.map, so a failure passes through
 * unchanged.
 */
package app.content.remote

import api.call.safeApiCall
import app.promotion.BannerList
import app.promotion.NewsItem
import clientapi.ClientApi
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import kotlinx.coroutines.Deferred
import device.status.DeviceStatus
import app.news.BannersResponse
import app.news.NoticeIdResponse
import retrofit2.Response

class NewsRepositoryImpl(
    private val api: CarrefourApiService,
    private val device: DeviceStatus
) : ClientApi {

    /**
     * Adds the device's UUID to the caller's parameters, and reads it anew on each call.
     */
    private fun fetchNewsAsync(
        clientId: String,
        gamification: Boolean,
        layer: Int
    ): Deferred<Response<List<NoticeIdResponse?>>> = api.getNewsAsync(clientId, device.deviceUuid().value, gamification, layer)

    private fun fetchPrimaryAsync(id: String, version: String): Deferred<Response<BannersResponse>> =
        api.getNewsDetailAsyncAnonymous(id, version = version)

    /**
     * Has the same shape as fetchPrimaryAsync, but calls getNewsDetailAsync instead of the
     * anonymous endpoint.
     */
    private fun fetchFallbackAsync(id: String, version: String): Deferred<Response<BannersResponse>> =
        api.getNewsDetailAsync(id, version = version)

    override suspend fun getNewsItems(clientId: String, gamification: Boolean, layer: Int): Result<List<NewsItem>> =
        safeApiCall { fetchNewsAsync(clientId, gamification, layer) }
            .map { toDomainList(it) }

    override suspend fun getBannerList(id: String, version: String): Result<BannerList> =
        safeApiCall { fetchPrimaryAsync(id, version) }
            .map { BannerList(it.toBanners()) }

    override suspend fun getBannerListFallback(id: String, version: String): Result<BannerList> =
        safeApiCall { fetchFallbackAsync(id, version) }
            .map { BannerList(it.toBanners()) }
}
