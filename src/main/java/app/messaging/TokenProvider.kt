/*
 * Suspending token source; FirebaseTokenProvider returns null on failure or cancellation.
 */
package app.messaging

interface TokenProvider {
    suspend fun getToken(): String?
}
