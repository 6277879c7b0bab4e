/*
 * Fetches the provinces list from the account service. It hands ResponseCache.noCache a factory
 * lambda instead of a built Call, so fetchWithCache decides when the Call is created.
 */
package app.network3

import app.network.cache.ResponseCache
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class ProvinciesRequester {

    private fun createProvinciesCall(): Call<String> {
        return RetrofitService.myAccountService.getProvincies()
    }

    fun fetchProvincies(callback: Callback<String>) {
        ResponseCache.noCache.fetchWithCache({ createProvinciesCall() }, callback)
    }
}
