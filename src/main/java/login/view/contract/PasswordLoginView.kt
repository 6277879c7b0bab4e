/*
 * Contract for the email-and-password login screen. The presenter reads form state through it,
 * such as the email, password, checkboxes, focus and network availability. It also drives field
 * visibility, errors, hints and navigation. None of these members has a default body, unlike the
 * base view. Any implementation must therefore supply every one of them, so adding a member here
 * breaks every existing implementer.
 */
package login.view.contract

interface PasswordLoginView : BaseLoginView {

    fun resetForm()

    /**
     * This is a property, not a method pair, so implementations must provide both a getter and a
     * setter for the email field.
     */
    var emailText: String

    fun isEmailValid(): Boolean

    fun setRegisterVisible(visible: Boolean)
    fun setSignUpVisible(visible: Boolean)
    fun setHelpVisible(visible: Boolean)
    fun setAdvancedLoginVisible(isAdvancedLogin: Boolean)
    fun setEmailVisible(visible: Boolean)
    /**
     * The state is a bare Int, so this contract does not limit which values callers may pass.
     */
    fun setViewState(state: Int)
    fun showEmailError(text: String)
    fun showPasswordError(text: String)
    fun setPasswordHint(text: String)
    fun showEmailHint(text: String)
    fun hidePasswordField()
    fun setPasswordVisible(visible: Boolean)

    fun showKeyboard()
    fun isPasswordVisibleState(): Boolean
    fun getPasswordText(): String
    fun showGeneralError(error: String)
    fun setRememberMeVisible(visible: Boolean)
    fun getUsername(): String
    fun setProgressBarVisible(visible: Boolean)
    fun setSubmitEnabled(enabled: Boolean)
    fun isNetworkAvailable(): Boolean
    fun isRememberMeChecked(): Boolean
    fun hasPendingRequest():Boolean
    fun setFormEnabled(enabled: Boolean)
    fun setUsernameText(text: String)
    fun isKeepSignedIn(): Boolean
    /**
     * Same as the view state: this takes an unrestricted Int code.
     */
    fun setLoginState(state: Int)
    fun showSubmitError(error: String)
    /**
     * The color is a plain Int, with no annotation fixing whether it is a resource id or a color
     * value.
     */
    fun showInfoMessage(text: String, color: Int)
    fun navigateToRegistration()
    fun showPolicy(policy: String)
    fun animateTabs(moveToLeft: Boolean)
    fun showForgotPassword()
    fun isLoginButtonEnabled(): Boolean
    fun setSocialButtonsVisible(visible: Boolean)
    fun setDividerVisible(visible: Boolean)
    fun clearEmailError()
    fun focusPasswordField()
    fun focusEmailField()
    fun isEmailFocused(): Boolean
    fun isBiometricAvailable(): Boolean
    fun onForgotPasswordClicked()
    fun openHelpCenter()
}
