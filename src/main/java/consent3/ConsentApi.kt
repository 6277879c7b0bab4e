/*
 * Thin wrapper that starts consent-related Retrofit calls asynchronously and hands each raw String
 * response to the caller's callback. The two reads use the anonymous service, while saving
 * preferences uses the account service.
 */
package consent3

import com.vellarix.crfmobile.model.consent.PreferencesClient
import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class ConsentApi {

    /**
     * Always passes the fixed argument "login" to the policy endpoint.
     */
    fun fetchLoginPolicy(callback: Callback<String>) {
        RetrofitService.instance.anonymousService
            .getConsentLoginPolicy("login")
            .enqueue(callback)
    }

    fun fetchPreferences(clientId: String, callback: Callback<String>) {
        RetrofitService.instance.anonymousService
            .getPreferenceConsent(clientId)
            .enqueue(callback)
    }

    fun savePreferences(
        clientId: String,
        preferencesClient: PreferencesClient,
        callback: Callback<String>
    ) {
        val apiCall = RetrofitService.instance.myAccountService
            .setPreferenceConsent(clientId, preferencesClient)
        // Logs the request this call will send, before it is enqueued.
        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
