/*
 * Each constant's value string is identical to the constant's own name.
 */
package session5

enum class RecoveryStep(val value: String) {
    RECOVER_PASSWORD("RECOVER_PASSWORD"),
    SELECT_CHANNEL("SELECT_CHANNEL"),
    VALIDATE_OTP("VALIDATE_OTP"),
    SAVE_NEW_PASSWORD("SAVE_NEW_PASSWORD")
}
