/*
 * Fetches the data for one screen and version from the remote service. The deferred request goes
 * to safeApiCall, and its Result is returned without further mapping.
 */
package app.content.remote

import api.call.safeApiCall
import clientapi.ScreenVersionApi
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import kotlinx.coroutines.Deferred
import tooltip.ScreenData

class TooltipRepositoryImpl(
    private val api: CarrefourApiService
) : ScreenVersionApi {
    private fun fetchTooltipsAsync(clientId: String, versionId: String, screenName: String): Deferred<retrofit2.Response<ScreenData>> =
        api.getTooltipsAsync(clientId, versionId, screenName)

    /**
     * Unlike the news calls, no Result.map step follows here.
     */
    override suspend fun getScreenData(clientId: String, versionId: String, screenName: String): Result<ScreenData> =
        safeApiCall { fetchTooltipsAsync(clientId, versionId, screenName) }
}
