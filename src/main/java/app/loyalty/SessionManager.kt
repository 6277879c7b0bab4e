/*
 * Keeps one session JWT both in memory and in PreferenceStore under "SESSION_TOKEN".
 * getSessionToken returns that token while more than a minute of its lifetime remains; otherwise
 * it fetches a new one through the given GigyaCookieRepository and stores it in both places. A
 * mutex serialises these check-and-refresh steps, and clearSession drops both copies.
 */
package app.loyalty

import api.call.safeApiCall
import app.convert.decodeJwtPayload
import app.prefs.PreferenceStore
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import session5.GigyaTfaGetEmailsForResolveUseCase as TfaEmailsForResolveUseCase

class SessionManager(
    private val localCache: PreferenceStore
) {
    /**
     * The mutex ensures that only one coroutine checks and refreshes the token at a time, so
     * callers that wait behind it read the token the first caller saved.
     */
    private val mutex = Mutex()
    private var cachedToken: String? = null

    suspend fun getSessionToken(deferredResponseJwtUseCase: GigyaCookieRepository): String = mutex.withLock {
        // Read from memory first, then from persistent storage
        val token = cachedToken ?: localCache.getString("SESSION_TOKEN")

        // Return the stored token if it is still valid, otherwise fetch a new one
        return@withLock if (token.isNotEmpty() && !isTokenExpired(token)) {
            cachedToken = token // Ensure memory is synced
            token
        } else {
            // An empty token counts as missing and always leads to a fetch.
            fetchTokenAndSave(deferredResponseJwtUseCase)
        }
    }

    fun clearSession() {
        cachedToken = null
        localCache.remove("SESSION_TOKEN")
    }

    private suspend fun fetchTokenAndSave(deferredResponseJwtUseCase: GigyaCookieRepository): String {
        Logger2.logger.e("SessionManager", "Refrescando token JWT")

        // If the call fails or returns no token, the empty string is cached and persisted, so the
        // next call fetches again.
        return safeApiCall { deferredResponseJwtUseCase.fetchRegisterCookie() }.getOrNull()?.token.orEmpty().also {
            cachedToken = it
            localCache.putString("SESSION_TOKEN", it) // Permanent storage
        }
    }

    private fun isTokenExpired(jwt: String): Boolean {
        return try {
            val parts = jwt.split(".")
            // A string with no dot has no payload part and is treated as expired.
            if (parts.size < 2) return true

            val json = jwt.decodeJwtPayload()
            val payload = Gson().fromJson(json, TfaEmailsForResolveUseCase.Companion.JWTPayload::class.java)

            // The expiration is in seconds. For example, 1,700,000,000 becomes 1,700,000,000,000
            // ms; with 59,000 ms left, the token is reported as expired.
            val expMillis = payload.expiration * 1000// Convert to milliseconds
            // Treat the token as expired when less than a minute remains
            val detractLessThanMinute = (expMillis - System.currentTimeMillis()) <= 60000
            if (detractLessThanMinute) { Logger2.logger.e("SessionManager", "jwt expired !") }
            return detractLessThanMinute
        } catch (e: Exception) {
            Logger2.logger.e("SessionManager", "exception: ${e.message}", e)
            true
        }
    }

}
