/*
 * Lists the network dependencies that the service locator supplies: certificate pinner, token and
 * cookie interceptors, refresh authenticator, a holder for an optional interceptor, and the
 * preference store. RetrofitService reads each one once to build its HttpClientFactory.
 */
package network

import app.auth2.RefreshTokenAuthenticator
import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.CookieSessionInterceptor
import app.network.interceptor.InterceptorHolder
import app.network.interceptor.ValidJwtInterceptor
import app.prefs.PreferenceStore
import okhttp3.CertificatePinner

interface NetworkComponent {

    val certificatePinner: CertificatePinner

    val accessTokenInterceptor: AccessTokenInterceptor

    val interceptorRefreshCookie: CookieSessionInterceptor

    val flipper: InterceptorHolder

    val refreshTokenAuthenticator: RefreshTokenAuthenticator

    val jwtRefreshInterceptor: ValidJwtInterceptor

    val sessionStore: PreferenceStore
}
