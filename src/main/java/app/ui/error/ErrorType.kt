/*
 * These are the error kinds that map to sheet titles and descriptions.
 */
package app.ui.error

enum class ErrorType {
    SERVICE_NOT_AVAILABLE,
    GENERIC_ERROR,
    SUSPENDED_ACCOUNT,
    SERVER_PROBLEM,
    VPN_ERROR,
}
