/*
 * Suspending login contract that turns an email and password into a LoginResult.
 */
package session

interface LoginRepository {
    suspend fun login(email: String, password: String): LoginResult
}
