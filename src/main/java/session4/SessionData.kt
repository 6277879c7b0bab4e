/*
 * Holds a session's jwt and goldenRecord strings as one value.
 */
package session4

data class SessionData(
    val jwt: String,
    val goldenRecord : String
)
