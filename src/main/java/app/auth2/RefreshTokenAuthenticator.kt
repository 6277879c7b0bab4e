/*
 * When OkHttp calls this authenticator after a response, it fetches a fresh access token through
 * the API service and stores it in the preference store under the anonymous token key. It then
 * retries the original request with that token as a Bearer authorization header. If the result
 * holds no token, it returns null and OkHttp gives up on the request.
 */
package app.auth2

import api.call.safeApiCall
import app.network6.HttpHeader
import app.prefs.PreferenceStore
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RefreshTokenAuthenticator(
    private val api: CarrefourApiService,
    private val localCache: PreferenceStore,
) : Authenticator {
    /**
     * runBlocking holds the OkHttp thread until the token call ends, because this callback must
     * return the next request synchronously.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        safeApiCall { api.getApiGeeTokenAsync() }.getOrNull()?.accessToken?.let { accessToken ->
            localCache.putString("ANONYMOUS_TOKEN", accessToken)
            response.request.newBuilder().header(
                HttpHeader.AUTHORIZATION.value, "Bearer $accessToken"
            ).build()
        }
    }
}
