/*
 * Declares access to the signed-in session: login state, user id, session token, validity and
 * client id.
 */
package navigation2

interface AuthSessionStore {

    fun findUserId(sessionToken: String): String?

    fun isLoggedIn(): Boolean

    fun getUserId(): String?

    fun getSessionToken(): String?

    suspend fun isSessionValid(): Boolean

    fun setClientId(clientId: String)
}
