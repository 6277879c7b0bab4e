/*
 * Outcome of a login: a session token, a two-factor requirement, or a typed error whose code is -1
 * unless one is given.
 */
package session

sealed class LoginResult {
    data class Success(val sessionToken: String) : LoginResult()
    data object TfaRequired : LoginResult()
    data class Error(val type: LoginErrorType, val code: Int = -1) : LoginResult()
}
