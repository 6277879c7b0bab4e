/*
 * Declares the calls a caller makes to drive the login screen's form, on top of
 * PasswordLoginView's members. These are setters for texts, visibility and field states, and
 * queries about field contents and fingerprint support. The rest are commands that continue the
 * login or open dialogs, prompts, enrollment and settings. The interface holds no state and fixes
 * no order of calls, so the implementing screen answers the queries from its current views.
 */
package contract

import login.view.contract.PasswordLoginView

/**
 * The native login screen's contract: the password login's members and those of its own form
 * (header, fields, fingerprint access, error box) that the screen shows.
 */
interface LoginView : PasswordLoginView {
    /**
     * Read-only, so a caller can read the screen's login mode but cannot switch it through this
     * contract.
     */
    val isAdvancedLogin: Boolean

    fun setHeaderText(text: String)
    fun setPasswordText(text: String)
    fun disableForm()
    fun setChangeUserVisible(visible: Boolean)
    fun setEmailLayoutVisible(visible: Boolean)
    fun setFingerprintVisible(visible: Boolean)
    fun setResetPasswordVisible(visible: Boolean)
    fun setErrorVisible(visible: Boolean)
    fun setInfoMessageVisible(visible: Boolean)
    fun setKeyboardVisible(visible: Boolean)
    /**
     * The state is a bare Int whose values are not defined here, so implementations and callers
     * must agree on them.
     */
    fun setEmailState(state: Int)
    fun setPasswordState(state: Int)
    fun setEmailTitle(text: String)
    fun setErrorSubtitle(text: String)
    fun setChangeUserText(text: String)
    fun setScrollEnabled(enabled: Boolean)
    fun updatePasswordVisibility(visible: Boolean)
    fun isEmailEmpty(): Boolean
    fun hasEmailText(): Boolean
    fun hasPasswordText(): Boolean
    fun isPasswordEmpty(): Boolean
    fun isEmailLayoutVisible(): Boolean
    fun getEnrollmentError(): String
    fun continueLogin()
    fun showLoginFailedDialog()
    fun showOtpValidation()
    fun showFingerprintPrompt()
    fun showFingerprintDialog()
    fun showSelectFingerprintDialog()
    fun showFingerprintConfigDialog()
    fun clearFingerprintDialog()
    fun hasFingerprintHardware(): Boolean
    fun isFingerprintAvailable(): Boolean
    fun refreshFingerprintAvailability(): Boolean
    fun needsFingerprintEnrollment(): Boolean
    fun openFingerprintEnrollment()
    fun openSecuritySettings()
}
