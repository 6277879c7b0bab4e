/*
 * Maps known recovery error messages to cases by case-insensitive substring match; null never
 * matches.
 */
package auth.state

enum class RecoveryError(private val text: String) {
    AccountNotFound("No hemos encontrado ninguna cuenta"),
    ReusedPassword("La contraseña nueva debe ser distinta a las anteriores");

    fun matches(message: String?): Boolean = message?.contains(text, ignoreCase = true) == true
}
