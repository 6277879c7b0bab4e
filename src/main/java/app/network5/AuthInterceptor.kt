package app.network5

import app.enums.ServiceType
import app.network6.HttpHeader
import app.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored token of the client's service type as a bearer Authorization header: the address
 * look-up service (DEYDE) uses the token the address form stores, every other type the session
 * token. With no token stored the request goes out unchanged.
 */
class AuthInterceptor(
    private val serviceType: ServiceType,
    private val localCache: PreferenceStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val key = if (serviceType == ServiceType.DEYDE) "DEYDE_TOKEN" else "SESSION_TOKEN"
        val token = localCache.getString(key)
        if (token.isEmpty()) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(
            chain.request().newBuilder()
                .header(HttpHeader.AUTHORIZATION.value, "Bearer $token")
                .build()
        )
    }
}
