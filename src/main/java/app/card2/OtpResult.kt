/*
 * Lists the outcomes of an OTP flow: success, error, or one of two other results.
 */
package app.card2

enum class OtpResult {
    SUCCESS, OTP, NOTIFICATION_PUSH, ERROR
}
