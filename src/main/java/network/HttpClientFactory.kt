/*
 * Builds an OkHttp client builder for one backend service type by combining a per-type read
 * timeout, a per-type set of interceptors and authenticator, an optional refresh-cookie
 * interceptor and the shared certificate pinner. Every dependency is injected once through the
 * constructor and reused by each builder it produces. The builder is returned unbuilt, so the
 * caller creates the client.
 */
package network

import app.auth.GmidCookieInterceptor
import app.enums.ServiceType
import app.enums.ServiceType.*
import app.auth2.RefreshTokenAuthenticator
import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.CookieSessionInterceptor
import app.network.interceptor.ValidJwtInterceptor
import app.network5.AuthInterceptor
import app.network5.DefaultHeadersInterceptor
import app.network5.SessionCookieInterceptor
import app.network.UserAgentInterceptor as UserAgentSessionInterceptor
import app.prefs.PreferenceStore
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HttpClientFactory(

    private val interceptorRefreshCookie: CookieSessionInterceptor,

    private val flipperInterceptor: Interceptor?,

    private val accessTokenInterceptor: AccessTokenInterceptor,

    private val refreshTokenAuthenticator: RefreshTokenAuthenticator,

    private val jwtRefreshInterceptor: ValidJwtInterceptor,

    private val localCache: PreferenceStore,

    private val certificatePinner: CertificatePinner,

    ) {

    /**
     * The steps run as timeouts, then interceptors, then pinner. Because OkHttp runs application
     * interceptors in the order they were added, the order of calls inside addInterceptors decides
     * the order in which requests pass through them.
     */
    fun buildClient(serviceType: ServiceType, addRefreshCookieInterceptor: Boolean): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        setTimeouts(serviceType, builder)
        addInterceptors(serviceType, builder, addRefreshCookieInterceptor)
        builder.certificatePinner(certificatePinner)
        return builder
    }

    /**
     * Only the read timeout varies. EXTENDED waits 40 s, both URL service types wait 30 s, and
     * every other type waits 15 s. Connect and write timeouts keep OkHttp's defaults.
     */
    private fun setTimeouts(serviceType: ServiceType, builder: OkHttpClient.Builder) {
        when (serviceType) {
            EXTENDED -> builder.readTimeout(40, TimeUnit.SECONDS)
            URL_SERVICE, URL_SERVICE_ANONYMOUS -> builder.readTimeout(30, TimeUnit.SECONDS)
            else -> builder.readTimeout(15, TimeUnit.SECONDS)
        }
    }


    private fun addInterceptors(
        serviceType: ServiceType,
        builder: OkHttpClient.Builder,
        addRefreshCookieInterceptor: Boolean,
    ) {
        // The JWT interceptor is added first, so it sees each request before the type-specific
        // interceptors do. It is skipped for GIGYA and for both anonymous types. Identity
        // comparison with !== is reliable here because enum constants are singletons.
        if (serviceType !== GIGYA && serviceType !== ANONYMOUS && serviceType !== URL_SERVICE_ANONYMOUS) {
            builder.addInterceptor(jwtRefreshInterceptor)
        }
        when (serviceType) {
            URL_SERVICE -> {
                builder.interceptors().add(UserAgentSessionInterceptor())
                builder.interceptors().add(SessionCookieInterceptor())
            }
            URL_SERVICE_ANONYMOUS -> {
                // OkHttp consults the authenticator when a response comes back 401. Only the two
                // anonymous types get the refresh-token authenticator.
                builder.authenticator(refreshTokenAuthenticator)
                builder.interceptors().add(accessTokenInterceptor)
                builder.interceptors().add(UserAgentSessionInterceptor())
                builder.interceptors().add(SessionCookieInterceptor())
            }
            GIGYA -> {
                builder.addInterceptor(GmidCookieInterceptor())
            }
            FINDER -> {
                builder.addInterceptor(DefaultHeadersInterceptor())
            }
            ANONYMOUS -> {
                builder.authenticator(refreshTokenAuthenticator)
                builder.addInterceptor(accessTokenInterceptor)
            }
            else -> {
                // Every type without its own branch goes here, receiving a new AuthInterceptor
                // that is given the type and the preference store. For example, EXTENDED ends up
                // with the JWT interceptor, then AuthInterceptor, and a 40 s read timeout.
                builder.interceptors().add(AuthInterceptor(serviceType, localCache))
            }
        }
        // This interceptor is added last, so it runs after all the interceptors above on the way
        // out.
        if (addRefreshCookieInterceptor) {
            builder.addInterceptor(interceptorRefreshCookie)
        }
    }
}
