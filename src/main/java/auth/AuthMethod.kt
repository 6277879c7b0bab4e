/*
 * Two authentication methods, one of which an AuthException may hold.
 */
package auth

enum class AuthMethod {
    EMAIL,
    PASSWORD
}
