package common

import app.prefs.PreferenceStore

/** Reads the session token the login stored, for the catalogue viewer's channel cookie. */
class GetTokenUseCase(private val localCache: PreferenceStore) {

    class SessionToken(val token: String)

    /** Fails when no session token is stored (signed out). */
    suspend fun execute(params: Unit): Result<SessionToken> = runCatching {
        val token = localCache.getString("SESSION_TOKEN")
        check(token.isNotEmpty()) { "no session token" }
        SessionToken(token)
    }
}
