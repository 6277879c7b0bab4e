/*
 * Lists the route patterns of the login flow's sheets and screens, one pattern per constant in
 * key. Segments in braces are placeholders for path arguments.
 */
package login

/**
 * Modals de Login (entrada, método, OTP, nueva contraseña, Gigya TFA, activar biométrica).
 */
enum class BaseFragment4(
    val key: String
) {
    LoginNavGraphLogin(key = "login"),
    LoginNavGraphMethod(key = "method_bottom_sheet/{EMAIL}"),
    /**
     * The placeholder order here fixes the order of path segments in any route built from this
     * key.
     */
    LoginNavGraphOtp(
        key = "otp_bottom_sheet/" +
            "{CHANNEL_VALUE}/" +
            "{MASKED_CHANNEL}/" +
            "{TRANSACTION_ID}/" +
            "{CHANNEL}"
    ),
    LoginNavGraphNewPassword(
        key = "new_password_bottom_sheet/" +
            "{CHANNEL}/" +
            "{TRANSACTION_ID}"
    ),
    LoginNavActivateBiometric(
        key = "activate_biometric_bottom_sheet/" +
            "{PASSWORD_KEY}/" +
            "{URL_FINANCING}"
    ),
    /**
     * Only this key and the login key have no placeholders.
     */
    LoginNavGigyaTfa(key = "gigyaTfa")
}
