/*
 * Loads road types from the account service. A lambda that creates the Call is passed to
 * ResponseCache.noCache.fetchWithCache, which controls when that Call is built and enqueued.
 */
package app.network3

import app.network.cache.ResponseCache
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class RoadTypesRequester {

    private fun createRoadTypesCall(): Call<String> {
        return RetrofitService.myAccountService.getRoadTypes()
    }

    fun fetchRoadTypes(callback: Callback<String>) {
        ResponseCache.noCache.fetchWithCache({ createRoadTypesCall() }, callback)
    }
}
