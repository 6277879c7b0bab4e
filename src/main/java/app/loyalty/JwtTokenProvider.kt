/*
 * Supplies the auth token by asking SessionManager for the session token, passing it the cookie
 * repository.
 */
package app.loyalty

class JwtTokenProvider(
    private val sessionManager: SessionManager,
    private val deferredResponseJwtUseCase: GigyaCookieRepository
) {
    suspend fun getAuthToken(): String {
        return sessionManager.getSessionToken(deferredResponseJwtUseCase)
    }
}
