/*
 * Builds a WebViewSession from the stored device info, a session token and a client id, running on
 * the given dispatcher. Any failure comes back as Result.failure. The checks run in order: an
 * active session, then a non-blank token, then the client id. The first missing piece therefore
 * decides the error message.
 */
package app.bootstrap

import app.loyalty.GigyaCookieRepository
import app.loyalty.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import carrefour.webview.StoreWebViewSession as WebViewSession

internal class CredentialsLoader(
    private val sessionManager: SessionManager,
    private val deferredResponseJwtUseCase: GigyaCookieRepository,
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun loadCredentials(): Result<WebViewSession> =
        withContext(dispatcher) {
            runCatching {
                val currentDeviceInfo = sessionRepository.getDeviceInfo().getOrThrow()
                // error throws IllegalStateException, which runCatching turns into the returned
                // failure.
                if (currentDeviceInfo.session.isBlank()) {
                    error("There is no active user session")
                }
                val sessionToken = sessionManager.getSessionToken(deferredResponseJwtUseCase)
                if (sessionToken.isBlank()) {
                    error("Gigya session token is unavailable")
                }
                // Fall back to the local client id and register it when none is stored.
                val clientId =
                    sessionRepository.getRegistration().getOrElse {
                        // This path runs on any failure reading the registration, not only when
                        // none is stored. If the device id lookup or the settings call fails here,
                        // the whole load fails.
                        val localClientId = sessionRepository.getDeviceId().getOrThrow()
                        sessionRepository.fetchUserSettings(localClientId).getOrThrow()
                        localClientId
                    }
                // This check catches a blank stored registration as well as a blank local device
                // id.
                if (clientId.isBlank()) {
                    error("Client id is unavailable")
                }
                WebViewSession(
                    token = sessionToken,
                    clientId = clientId,
                )
            }
        }
}
