/*
 * Stores a register cookie, uses the given token or fetches a JWT remotely, reads the golden
 * record from it, caches the token and returns both as session data.
 */
package session5

import app.convert.extractGr
import com.evverel.core.data.repository.login.JwtRepository
import app.obneno.StorageKey
import session.GigyaRepository
import session4.SessionData

class RegisterSessionUseCase(
    private val preferences: app.obneno.PreferenceStore,
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
) {
    suspend fun register(
        registerCookie: String?,
        registerToken: String?,
    ): Result<SessionData> = runCatching {

        // A null or blank cookie fails the call before anything is stored.
        if (registerCookie.isNullOrBlank()) throw IllegalArgumentException("Register cookie is empty")
        preferences.putString2(StorageKey.REGISTER_GLT_COOKIE.value, registerCookie)
        // Only when no token is given is the session cleared and a JWT fetched with the retail API
        // key.
        val registerJwtToken = if (registerToken.isNullOrEmpty()) {
            JwtRepository.clearSession()
            JwtRepository.fetchJwtRemote(GigyaRepository.ApiKey.RetailApiKey).takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("JWT empty from register cookie")
        } else {
            registerToken
        }

        val goldenRecord = registerJwtToken.extractGr()
        if (goldenRecord.isNullOrBlank()) throw IllegalArgumentException("Golden record empty from JWT")
        // The token is cached only once a golden record was found, so a JWT without one is never
        // saved.
        saveCacheSessionTokenUseCase.saveToken(registerJwtToken)
        SessionData(
            jwt = registerJwtToken,
            goldenRecord = goldenRecord,
        )
    }
}
