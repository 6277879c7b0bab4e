/*
 * Two kinds of amount validation failure passed on to the amount field.
 */
package app.payout.config

enum class ValidationError {
    INVALID_FORMAT,
    INVALID_VALUE
}
