/*
 * Sets a bearer Authorization header from the JWT provider, blocking the OkHttp thread on the
 * suspend call.
 */
package app.network.interceptor

import app.loyalty.JwtTokenProvider
import app.network6.HttpHeader
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ValidJwtInterceptor(
    private val getValidJwtUseCase: JwtTokenProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

            val authToken = runBlocking { getValidJwtUseCase.getAuthToken() }

            // An empty token sends the request unchanged; header() replaces any Authorization
            // value already present rather than adding a second.
            if (authToken == "")
                return chain.proceed(chain.request())
            return chain.proceed(chain.request().newBuilder()
                .header(HttpHeader.AUTHORIZATION.value, "Bearer $authToken")
                .build())

    }

}
