/*
 * Password-reset contract: it toggles password visibility and shows rules, user messages and the
 * error-logging flag.
 */
package login.view.contract

interface PasswordResetView : BaseLoginView {
    fun setPasswordShowing(isPasswordShowing: Boolean)
    fun showPasswordRule(text: String)
    fun showUserMessage(messageUser:String)
    fun setErrorLogging(logErr: Boolean)
}
