/*
 * Fetches InitialAppConfig through ResponseCache.configCache, which gets a factory for the
 * anonymous updateApp call and an identifier string, and reports to the caller's callback.
 */
package app.session2

import app.network.cache.ResponseCache
import com.vellarix.crfmobile.model.config.InitialAppConfig
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class AppUpdateChecker {

    fun checkForUpdate(callback: Callback<InitialAppConfig>) {
        ResponseCache.configCache.fetchWithCache(
            callProvider = { createUpdateCall() },
            callback = callback,
            identifier = "isUpdateApp:"
        )
    }

    private fun createUpdateCall(): Call<InitialAppConfig> =
        RetrofitService.anonymousService.updateApp()
}
