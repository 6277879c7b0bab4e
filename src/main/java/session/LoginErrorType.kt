/*
 * Categories a login failure can fall into, carried by LoginResult.Error.
 */
package session

enum class LoginErrorType {
    INVALID_CREDENTIALS,
    CAPTCHA_REQUIRED,
    TOO_MANY_REQUESTS,
    INVALID_REQUEST_FORMAT,
    TFA_ERROR,
    UNKNOWN
}
