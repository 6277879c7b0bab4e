/*
 * Adds a Cookie and a session_id header built from the current JWT, blocking the calling thread on
 * the suspend providers. With an empty JWT, the request passes through untouched.
 */
package app.network.interceptor

import app.checkout5.SessionCookieBuilder
import app.loyalty.JwtTokenProvider
import session5.GetSyncUserIdUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class CookieSessionInterceptor(
    private val getValidJwtUseCase: JwtTokenProvider,
    private val getCookieSessionUseCase: SessionCookieBuilder,
    private val getSyncUserIdUseCase: GetSyncUserIdUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val authToken = runBlocking { getValidJwtUseCase.getAuthToken() }

        if (authToken == "")
            return chain.proceed(chain.request())
        // getOrThrow lets a failed cookie build or session lookup propagate out of intercept, so
        // the request is never sent.
        val cookie = runBlocking { getCookieSessionUseCase.buildSessionCookie(authToken).getOrThrow() }
        val sessionId = getSyncUserIdUseCase.getSessionToken().getOrThrow()

        return chain.proceed(
            chain.request().newBuilder()
            .header("Cookie",cookie)
            .header("session_id",sessionId)
            .build())

    }

    companion object

}
