/*
 * Builds the preferences request for a client and screen, logs it, and enqueues it so the callback
 * gets the result asynchronously.
 */
package consent2

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class PreferencesFetcher {

    fun fetchPreferences(clientId: String, screenId: String, callback: Callback<String>) {
        val call = RetrofitService.instance.apigeeService.showPreferences(clientId, screenId)
        Logger2.instance.log(call.request().toString())
        call.enqueue(callback)
    }
}
