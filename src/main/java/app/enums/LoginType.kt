/*
 * Login kinds: a manual login, an automatic login, or unknown.
 */
package app.enums

enum class LoginType {
    LOGIN,
    AUTOLOGIN,
    UNKNOWN
}
