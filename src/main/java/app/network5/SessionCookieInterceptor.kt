package app.network5

import app.session.AppSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in customer's session cookie ([AppSession.buildSessionCookie]) with the calls
 * of the web URL services. Without a customer in the session the request goes out unchanged.
 */
class SessionCookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val session = AppSession.getInstance()
        val clientId = session.getCustomerId() ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header("Cookie", session.buildSessionCookie(clientId))
                .build()
        )
    }
}
