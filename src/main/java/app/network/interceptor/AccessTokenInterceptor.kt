/*
 * Attaches a bearer Authorization header, using a token kept in the preference store. When the
 * stored value is empty, it fetches a new token through the API service, stores it and uses it.
 * After one successful fetch, later requests skip the network call for as long as the stored value
 * stays non-empty.
 */
package app.network.interceptor

import api.call.safeApiCall
import logging.Logger2 as Logger
import app.network6.HttpHeader
import app.prefs.PreferenceStore
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(
    private val localCache: PreferenceStore,
    private val api: CarrefourApiService,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val key = "ANONYMOUS_TOKEN"
        // An empty stored string counts as no token; a non-empty one returns straight out of
        // intercept from inside let.
        localCache.getString(key).takeIf { it.isNotEmpty() }?.let { token ->
            val newRequest = originalRequest.newBuilder()
                .addHeader(HttpHeader.AUTHORIZATION.value, "Bearer $token")
                .build()
            return chain.proceed(newRequest)
        }

        // No cached token: fetch one, store it and retry; if the fetch fails send the request unauthenticated
        val fetchedToken = try {
            // Blocks the OkHttp worker thread until the token call finishes.
            runBlocking {
                val response = safeApiCall {
                    api.getTokenAsync()
                }.getOrNull()
                // A failed call, a null response or a missing token all become an empty string and
                // hit the throw below. They then reach the catch, and nothing is stored.
                val token = response?.accessToken ?: ""
                if (token.isEmpty()) {
                    throw Exception("Empty token")
                }
                localCache.putString(key, token)
                token
            }
        } catch (e: Throwable) {
            Logger.error("AccessTokenInterceptor", "Error getting token: $e", e)
            return chain.proceed(originalRequest)
        }
        val newRequest = originalRequest.newBuilder()
            .addHeader(HttpHeader.AUTHORIZATION.value, "Bearer $fetchedToken")
            .build()
        return chain.proceed(newRequest)
    }
}
