/*
 * Presenter for the native email/password login screen. It reacts to focus and text changes in the
 * email and password fields and toggles form state on the attached LoginView. Banner actions
 * become a credential submission, a session reset, or a navigation request to the orchestrator.
 * Results come back through the recovery, fingerprint, simple-response and login-policy callbacks
 * it implements, and through handleFailure, which maps a FailureType to a message, a captcha
 * recovery or a device activation. Remembered-login state lives in PreferenceStore: the
 * "user_mail" key, the encrypted userPass and the fingerprint flags.
 */
package login.presenter

import banner.BannerAction
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.account.DeviceInfoCallback
import app.account.SimpleResponseCallback
import app.barcode.AppUtils
import app.barcode.FormValidator
import app.base.BaseView
import app.enums.LoginType
import app.enums.ViewMode
import app.prefs2.PreferenceStore
import app.repository3.SecurityConfigRepository
import app.session2.LoginRecoveryCallback
import app.session2.LoginRecoveryService
import app.strings.FormattedStringProvider
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.models.LoginDataInput
import com.vellarix.crfmobile.login.view.LoginPresenter as NativeLoginFragment
import login.view.contract.LoginEventListener
import contract.LoginView
import com.vellarix.crfmobile.model.consent.TextPoliciesLoginResponse
import consent3.ConsentApi
import consent3.LoginPolicyProcessor
import logging.Logger2
import login.model.LoginData
import login.model.SessionState
import login2.FingerprintHandler
import security.BlowfishCrypto
import java.util.Locale

/**
 * Each constructor dependency serves one entry point. recoverLoginCall serves recoverPassword,
 * consentCalls serves loadConsents, and mSecurityConfigRepository serves requestSecurityConfig.
 * resourceProvider formats the greeting in refreshLoginView.
 */
class NativeLoginPresenter(private val recoverLoginCall: LoginRecoveryService,
                           private val consentCalls: ConsentApi,
                           private val mSecurityConfigRepository: SecurityConfigRepository,
                           private val resourceProvider: FormattedStringProvider) :
    LoginPresenter<LoginView>(),
    LoginRecoveryCallback.LoginRecoveryListener,
    FingerprintHandler.AuthCallback,
    FingerprintHandler.FingerprintConfig,
    SimpleResponseCallback.SimpleResponseListener,
    LoginPolicyProcessor.LoginPolicyCallback {

    /**
     * Set only by LOGIN_LOGIN and cleared by every failure callback, by showLoginError and by
     * loadSavedEmail. loadSavedEmail encrypts and stores the typed password only while this is
     * true, so it is saved at most once per submission.
     */
    private var loginInProgress: Boolean = false

    /**
     * Lazy, so the CaptchaHandler is only built over localCache when a captcha-required failure
     * first reaches handleFailure.
     */
    private val captchaHandler by lazy { CaptchaHandler(localCache) }

    /**
     * Copies loginData from the orchestrator, when one is attached, before touching the view. This
     * lets applyRememberedLogin and later refreshes work on the orchestrator's data.
     * mPasswordVisible is reset so the next show-password press starts from the hidden state.
     */
    override fun attachOrchestrator(orchestrator: BaseLoginPresenter.Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        this.orchestrator?.let {
            loginData = it.getLoginData()
        }

        view?.setFormEnabled(true)
        view?.onForgotPasswordClicked()
        view?.showForgotPassword()
        applyRememberedLogin()
        mPasswordVisible = false
    }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {
    }

    /**
     * Both recovery failure callbacks end the same way: the submission is over and a generic
     * incorrect-login failure is shown.
     */
    override fun onFailed() {
        loginInProgress = false
        view?.showFailure(FailureType.LOGIN_INCORRECT)
    }

    override fun onError() {
        loginInProgress = false
        view?.showFailure(FailureType.LOGIN_INCORRECT)
    }

    /**
     * Non-null data is handed to the orchestrator first, then loginData is re-read from it, so the
     * presenter holds whatever the orchestrator kept. It then navigates with the flag false. With
     * no orchestrator nothing happens.
     */
    override fun onDataLoaded(data: LoginData?) {
        data?.let {
            orchestrator?.onLoginData(data)
        }
        orchestrator?.let {
            this.loginData = orchestrator!!.getLoginData()
            orchestrator!!.navigate(getCurrentLoginData(), false)
        }
    }

    /**
     * Activity.requestPermissions needs API 23. USE_BIOMETRIC is requested from Android P upward
     * and USE_FINGERPRINT below it, both under request code 0.
     */
    @RequiresApi(api = 23)
    fun requestBiometricPermission(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val biometricPermissionRequest = 0
            activity.requestPermissions(arrayOf("android.permission.USE_BIOMETRIC"), biometricPermissionRequest)
        } else {
            val fingerprintPermissionRequest = 0
            activity.requestPermissions(arrayOf("android.permission.USE_FINGERPRINT"), fingerprintPermissionRequest)
        }
    }

    /**
     * Read by onEmailTextChanged so that a valid address typed while the field still has focus
     * does not switch the login state to 1.
     */
    private var emailFocused: Boolean = false
    /**
     * On focus loss with a pending request on the view there are three outcomes. A checked
     * remember-me box shows the empty-field error. Otherwise a valid username sets state 1 and
     * stores the address in the login data, and anything else shows the email error. Without a
     * pending request the state drops to 0. Gaining focus clears the error and sets state 2.
     */
    fun onEmailFocusChanged(focus: Boolean) {
        if (!focus) {
            emailFocused = false
            view?.apply {
                if (hasPendingRequest()) {
                    if (isRememberMeChecked()) {
                        showSubmitError(mAndroidResourceHelper.getString(R.string.login_empty_error))
                    } else if (FormValidator.isValidEmail(view?.getUsername())) {
                        setLoginState(1)
                        getCurrentLoginData().userEmail = view?.getUsername() ?: ""
                    } else {
                        showSubmitError(mAndroidResourceHelper.getString(R.string.login_email_error))
                    }
                } else {
                    setLoginState(0)
                }
            }

        } else {
            emailFocused = true
            view?.showSubmitError("")
            view?.setLoginState(2)
        }
    }

    /**
     * Passed to the view before it is flipped, so the first LOGIN_SHOW_PASSWORD after attach sends
     * false, the second true, and so on.
     */
    private var mPasswordVisible: Boolean = false
    /**
     * Dispatches banner buttons. Actions not listed fall into the empty else branch and are
     * ignored.
     */
    fun executeAction(action: BannerAction) {
        Logger2.instance.info("NativeLoginPresenter", "onExecuteAction: $action")
        when(action) {
            BannerAction.LOGIN_LOGIN -> {
                view?.setSocialButtonsVisible(false)
                view?.setErrorVisible(false)
                loginInProgress = true
                setPoliciesUpdateRequested(true)
                view?.showLoading()
                step = LoginType.LOGIN
                // The password is kept in the login data before submission so refreshLoginView can
                // refill the field later. A missing view submits empty strings.
                getCurrentLoginData().userPassword = view?.getPasswordText() ?: ""
                onCredentials(view?.getUsername()?: "", view?.getPasswordText() ?: "" )
            }

            BannerAction.LOGIN_SHOW_PASSWORD -> {
                view?.updatePasswordVisibility(mPasswordVisible)
                mPasswordVisible = !mPasswordVisible
            }

            // Change-user clears the registration flag, session, stored login data and fields.
            // resetLoginFields sets mEmailCleared, so the refresh that follows shows blank fields
            // instead of the stored address.
            BannerAction.LOGIN_CHANGE_USER -> {
                setDeviceRegistrationDone(false)
                PreferenceStore.clearSession()
                PreferenceStore.clearLoginData(true)
                resetLoginFields()
                refreshAndShow()
            }

            BannerAction.LOGIN_REGISTER_USER -> {
                if (view?.getUsername() != "") {
                    getCurrentLoginData().userEmail = view?.getUsername() ?: ""
                }
                getCurrentLoginData().currentStep = "LOGIN"
                getCurrentLoginData().next = "REGISTER"
                orchestrator?.navigate(getCurrentLoginData(), false)
            }

            // isRemoveEmail takes normalMode, which is true only when the last refresh took the
            // non-advanced branch.
            BannerAction.LOGIN_RECOVER_EMAIL -> {
                view?.setPasswordText("")
                loginInProgress = false
                getCurrentLoginData().userEmail = view?.getUsername() ?: ""
                getCurrentLoginData().isRemoveEmail = normalMode
                getCurrentLoginData().currentStep = "LOGIN"
                getCurrentLoginData().next = "RECOVER_ACCOUNT"
                orchestrator?.navigate(getCurrentLoginData(), false)
            }

            // Both reset actions share one route and differ from recover-email only in the next
            // step, RECOVER_PASSWORD.
            BannerAction.LOGIN_RESET_PASSWORD, BannerAction.LOGIN_RESET_DATA -> {
                view?.setPasswordText("")
                loginInProgress = false
                getCurrentLoginData().userEmail = view?.getUsername() ?: ""
                getCurrentLoginData().isRemoveEmail = normalMode
                getCurrentLoginData().currentStep = "LOGIN"
                getCurrentLoginData().next = "RECOVER_PASSWORD"
                orchestrator?.navigate(getCurrentLoginData(), false)
            }

            BannerAction.LOGIN_FINGERPRINT -> {
                view?.hidePasswordField()
            }

            else -> {}
        }
    }

    /**
     * Written only by refreshLoginView: false in the branch for a stored client, true otherwise.
     */
    private var normalMode: Boolean = false
    fun onEmailTextChanged(text: String) {
        view?.setErrorVisible(false)
        // True when the typed text differs from the stored "user_mail" value, ignoring case. Only
        // then is sign-up hidden.
        val isSavedEmail = text.lowercase(Locale.ROOT) !=
                PreferenceStore.getTypedValue<String>("user_mail", "").lowercase(Locale.ROOT)
        if (isSavedEmail) {
            view?.setSignUpVisible(false)
        }
        val isEmailValid = FormValidator.isValidEmail(text)
        // Every keystroke that produces a valid address resets the registration flag and checks
        // registration for that address. Otherwise the view must be a NativeLoginFragment, or the
        // cast throws.
        if (isEmailValid) {
            setDeviceRegistrationDone(false)
            checkDeviceRegistration(text)
        } else {
            (view as NativeLoginFragment).setPasswordFieldVisibility(true)
        }
        if (isEmailValid && !emailFocused) {
            view?.setLoginState(1)
        }
        // Submit needs a valid email and a password longer than five characters. For example,
        // "abcde" (5) keeps it disabled and "abcdef" (6) enables it.
        view?.setSubmitEnabled(isEmailValid and (view?.getPasswordText()?.length?:0 > 5))
    }

    /**
     * On focus loss the checks run in order. A missing network sets state 0, available biometrics
     * show the empty-field message, and fewer than 6 characters show the password error. Only a
     * passing password reaches state 1. Gaining focus clears the error and sets state 2.
     */
    fun onPasswordFocusChanged(focus: Boolean) {
        if (!focus) {
            if (view?.isNetworkAvailable() == false)
                view?.setPasswordState(0)
            else if (view?.isBiometricAvailable() == true) {
                view?.showGeneralError(mAndroidResourceHelper.getString(R.string.login_empty_error))
                view?.animateTabs(true)
            } else if ((view?.getPasswordText()?.length ?: 0) < 6) {
                //show password required error
                view?.showGeneralError(mAndroidResourceHelper.getString(R.string.login_pass_error))
                view?.animateTabs(true)
            } else {
                view?.setPasswordState(1)
                view?.animateTabs(false)
            }
        } else {
            view?.animateTabs(false)
            view?.showGeneralError("")
            view?.setPasswordState(2)
        }
    }

    /**
     * Any SimpleResponseCallback holding this presenter ends here and lets the view continue the
     * login.
     */
    override fun onSimpleResponse() {
        view?.continueLogin()
    }

    /**
     * Only a successful device-info result acts, by calling finishLogin. Messages and failures are
     * ignored, and the LoginEventListener passed is empty.
     */
    private fun requestDeviceActivation() {
        registerDeviceAndNextSteps(DeviceInfoCallback(object : DeviceInfoCallback.DeviceInfoListener {
            override fun onMessage(message: String?) {}

            override fun onDeviceInfoFailure(failureType: FailureType?) {}

            override fun onDeviceInfo(deviceInfo: SessionState?) {
                finishLogin()
            }
        }), object : LoginEventListener {})
    }

    private fun finishLogin() {
        view?.showKeyboard()
    }

    /**
     * Both captcha outcomes clear the stored password, so a later refresh does not refill the
     * field. Failure also logs the error data.
     */
    private fun onCaptchaRecoverSuccess(presenter: NativeLoginPresenter) {
        Logger2.instance.info("NativeLoginPresenter", "captcha recover is success")
        presenter.getCurrentLoginData().userPassword = ""
    }

    private fun onCaptchaRecoverFailed(presenter: NativeLoginPresenter, gigyaError: GigyaError?) {
        Logger2.instance.error("NativeLoginPresenter", "captcha recover is failed: ${gigyaError?.data}")
        presenter.getCurrentLoginData().userPassword = ""
    }

    /**
     * Re-evaluates submit on every password change using isPasswordValid, which also re-enables a
     * button that showLoginError disabled.
     */
    fun onPasswordTextChanged(text: String) {
        view?.setErrorVisible(false)
        view?.setSubmitEnabled(isPasswordValid(text))
    }

    fun refreshAndShow() {
        refreshLoginView()
        view?.hideLoading()
    }

    /**
     * A null response or missing policy text is ignored, so nothing is shown.
     */
    override fun onLoginPolicyReceived(response: TextPoliciesLoginResponse?) {
        val textPolicies = response?.textPolicies
        if (textPolicies != null) {
            view?.showPolicy(textPolicies)
        }
    }

    /**
     * The only navigation here that passes true instead of false.
     */
    fun navigateToOnboarding() {
        getCurrentLoginData().currentStep = "LOGIN"
        getCurrentLoginData().next = "ONBOARDING"
        orchestrator?.navigate(getCurrentLoginData(), true)
    }

    /**
     * Every branch clears loginInProgress and ends by hiding the loading indicator.
     */
    fun handleFailure(failureType: FailureType, rawErrorCode: Int?) {
        Logger2.instance.error("NativeLoginPresenter", "failureType: ${failureType.name}, rawErrorCode: $rawErrorCode")
        // A raw code of 401 gives the suffix " - 401"; a null code gives an empty suffix.
        val errorCodeDetail = rawErrorCode?.run { " - $this" } ?: ""
        loginInProgress = false
        when (failureType) {
            FailureType.LOGIN_INCORRECT -> {
                showLoginError(mAndroidResourceHelper.getString(R.string.login_error_text) + errorCodeDetail)
            }
            // The view must be a NativeLoginFragment for this cast. The error is shown before
            // recovery starts, and both recovery callbacks receive this presenter.
            FailureType.GIGYA_CAPTCHA_REQUIRED -> {
                //recover captcha
                (view as NativeLoginFragment).showCaptchaRequired()
                showLoginError(mAndroidResourceHelper.getString(R.string.change_pass_dialog_message))
                captchaHandler.recoverCaptcha({
                    onCaptchaRecoverSuccess(this)
                }, {
                    onCaptchaRecoverFailed(this, it)
                })
            }
            // Shows no message; it only starts device activation.
            FailureType.DEVICE_NOT_ACTIVATED -> {
               requestDeviceActivation()
            }
            else -> {
                // OTHER_ERROR with a code appends that code on a second line. Every other case,
                // including OTHER_ERROR without a code, appends the service-error text instead.
                val errorMsg = if (failureType == FailureType.OTHER_ERROR && rawErrorCode != null) {
                    val msg = "${mAndroidResourceHelper.getString(R.string.reset_pass_generic_error)}\n" +
                            "Error código: $rawErrorCode"

                    msg
                } else {
                    val msg = "${mAndroidResourceHelper.getString(R.string.reset_pass_generic_error)}\n" +
                            "${mAndroidResourceHelper.getString(R.string.reset_pass_service_error)}"
                    msg
                }

                showLoginError(errorMsg)
            }
        }
        view?.hideLoading()
    }

    /**
     * Shows the message as the email hint and disables submit until a later text change re-enables
     * it.
     */
    private fun showLoginError(message: String) {
        loginInProgress = false
        view?.showEmailHint(message)
        view?.setErrorVisible(true)
        view?.setSubmitEnabled(false)
    }

    /**
     * The advanced layout is used when a client is stored and challengeState is unset or already
     * ADVANCED. Once challengeState is NORMAL, later refreshes stay normal even with a client
     * present.
     */
    private fun refreshLoginView() {
        val client = PreferenceStore.client
        if (client != null && (getCurrentLoginData().challengeState == null || getCurrentLoginData().challengeState == ViewMode.ADVANCED)) {
            view?.setAdvancedLoginVisible(true)
            getCurrentLoginData().challengeState = ViewMode.ADVANCED
            view?.showEmailError(resourceProvider.formatString(R.string.login_hello, PreferenceStore.client?.customer?.name.orEmpty()))
            view?.setProgressBarVisible(false)
            view?.setDividerVisible(false)
            val userNameValue = PreferenceStore.getTypedValue<String>("user_mail", "")
            view?.setUsernameText(userNameValue)
            // mEmailCleared stays set in this branch; only the normal branch resets it.
            if (!mEmailCleared) {
                if (getCurrentLoginData().userPassword != null) {
                    view?.setPasswordText(getCurrentLoginData().userPassword)
                }
            } else {
                view?.setPasswordText("")
            }
            view?.setEmailVisible(true)
            view?.setRegisterVisible(true)
            view?.setPasswordHint("")
            view?.showInfoMessage(mAndroidResourceHelper.getString(R.string.login_register_user_wrong, PreferenceStore.client?.customer?.name.orEmpty()), mAndroidResourceHelper.getColor(R.color.black))
            view?.showInfoMessage(" " + mAndroidResourceHelper.getString(R.string.login_change_user), mAndroidResourceHelper.getColor(R.color.dark_blue_carrefour))
            normalMode = false
        } else {
            view?.setAdvancedLoginVisible(false)
            getCurrentLoginData().challengeState = ViewMode.NORMAL
            view?.showEmailError(mAndroidResourceHelper.getString(R.string.login_title))
            view?.setHelpVisible(getCurrentLoginData().hasChannels())
            view?.showPasswordError(getCurrentLoginData().userEmail)
            view?.setProgressBarVisible(true)
            view?.setDividerVisible(true)
            if (!mEmailCleared) {
                // The email in the login data wins over the stored "user_mail"; a blank result
                // leaves the field untouched.
                var userName = PreferenceStore.getTypedValue<String>("user_mail", "")
                getCurrentLoginData().userEmail?.let {
                    userName = it
                }

                if (userName.isNotBlank()) {
                    view?.setUsernameText(userName)
                }

                //Update text in field depending on the state
                if (getCurrentLoginData().userPassword != null) {
                    view?.setPasswordText(getCurrentLoginData().userPassword)
                }
            } else {
                view?.setUsernameText("")
                view?.setPasswordText("")
                mEmailCleared = false
            }
            view?.setEmailVisible(!getCurrentLoginData().hasChannels())
            view?.setRegisterVisible(false)
            normalMode = true
        }

        // After the SAVE_NEW_PASSWORD step the stored email and the cached new password are filled
        // in. The cache entry is then removed, so this fill happens once.
        if (getCurrentLoginData().currentStep != null) {
            if (getCurrentLoginData().currentStep == LoginDataInput.StepEnum.SAVE_NEW_PASSWORD.value) {
                view?.setUsernameText(PreferenceStore.getTypedValue<String>("user_mail", ""))
                view?.setPasswordText(localCache.getString("USER_NEW_PASSWORD"))
                localCache.remove("USER_NEW_PASSWORD")
                showLoginError(view?.emailText?:"")
            }
        }
    }

    /**
     * All six conditions must hold to hide the password field and show sign-up; any failing one
     * shows the plain form.
     */
    private fun applyRememberedLogin() {
        val isFingerprintLogin = view?.isEmailValid() == true &&
                view?.isKeepSignedIn() == true &&
                PreferenceStore.isLogoutUser &&
                PreferenceStore.getTypedValue<String>("user_mail", "").isNotEmpty() &&
                PreferenceStore.hasUserPass &&
                PreferenceStore.isUserFingerprint
        if (isFingerprintLogin) {
            view?.setSignUpVisible(true)
            view?.hidePasswordField()
        } else {
            view?.setSignUpVisible(false)
        }
    }

    /**
     * Clears the stored address and both fields, resets both field states to 0, and sets
     * mEmailCleared for the next refresh.
     */
    private fun resetLoginFields() {
        PreferenceStore.putEncrypted("user_mail", "")
        view?.setUsernameText("")
        view?.setLoginState(0)
        view?.setPasswordText("")
        view?.setPasswordState(0)
        mEmailCleared = true
    }

    /**
     * The presenter is passed as the processor's LoginPolicyCallback, so the result arrives in
     * onLoginPolicyReceived.
     */
    fun loadConsents() {
        consentCalls.fetchLoginPolicy(LoginPolicyProcessor(this))
    }

    /**
     * The flag set here decides whether code 1 in handleBiometricResult may focus the email field.
     */
    fun checkFingerprintAvailability() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mFingerprintPermissionDenied = false
            view?.navigateToRegistration()
        } else {
            mFingerprintPermissionDenied = true
            view?.openHelpCenter()
        }
    }

    fun requestSecurityConfig() {
        mSecurityConfigRepository.changePin("", true, this)
    }

    private var mEmailCleared: Boolean = false
    private var mFingerprintPermissionDenied: Boolean = false
    /**
     * Returns true for request codes 0, 1 and 2, and false for any other code so the caller can
     * handle it. Code 0 acts only when resultCode is -1.
     */
    fun handleBiometricResult(requestCode: Int, resultCode: Int): Boolean {
        when (requestCode) {
            0 -> {
                if (resultCode == -1) {
                    checkFingerprintAvailability()
                }
            }
            // Codes 1 and 2 move focus from email to password, or otherwise to email. Code 1 skips
            // the email focus when mFingerprintPermissionDenied is set.
            1 -> {
                if (view?.isEmailFocused() == true) {
                    view?.focusPasswordField()
                } else {
                    if(!mFingerprintPermissionDenied) {
                        view?.focusEmailField()
                    }
                }
            }
            2 -> {
                if (view?.isEmailFocused() == true) {
                    view?.focusPasswordField()
                } else {
                    view?.focusEmailField()
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Builds a RECOVER_PASSWORD request from the username and device UUID. This presenter is the
     * recovery listener, so results return to onDataLoaded, onFailed or onError.
     */
    fun recoverPassword() {
        view?.showLoading()
        val loginDataInput = LoginDataInput()
        loginDataInput.email = view?.getUsername()
        loginDataInput.step = LoginDataInput.StepEnum.RECOVER_PASSWORD
        loginDataInput.deviceId = AppUtils.getDeviceUuid()
        recoverLoginCall.recoverLogin2(loginDataInput, LoginRecoveryCallback(this))
    }

    fun isPasswordValid(pass: String): Boolean {
        // Because && binds tighter than ||, this reads as (valid email and length > 5) or (visible
        // state false and length > 5). So "secret1" passes with an invalid email when the state is
        // false.
        return FormValidator.isValidEmail(view?.getUsername()) && pass.length > 5 || view?.isPasswordVisibleState() == false && pass.length > 5
    }

    /**
     * While a submission is in progress, the typed password is encrypted into userPass; an
     * encryption error shows OTHER_ERROR. If remember-me is unchecked and the username differs
     * from the stored email (case-insensitive), the new address is stored and both fingerprint
     * flags are reset. The method then either offers fingerprint or checks registration, and
     * returns.
     */
    override fun loadSavedEmail() {
        if (loginInProgress) {
            try {
                loginInProgress = false
                PreferenceStore.userPass = BlowfishCrypto.encrypt(view?.getPasswordText() ?: "")
            } catch (e: Exception) {
                showFailure(FailureType.OTHER_ERROR)
            }
        }

        if (view?.isRememberMeChecked() != true) {
            val userMail = PreferenceStore.getTypedValue<String>("user_mail", "").lowercase(Locale.getDefault())
            val passText = view?.getUsername()?.lowercase(Locale.getDefault())
            if (!userMail.contentEquals(passText)) {
                PreferenceStore.putEncrypted("user_mail", view?.getUsername() ?: "")
                PreferenceStore.isUserFingerprint = false
                PreferenceStore.isNoFingerprint = false
                if (view?.isBiometricAvailable() == true) {
                    view?.showSelectFingerprintDialog()
                } else {
                    checkDeviceRegistration(view?.getUsername())
                }
                return
            }
        }

        // The fingerprint dialog is offered only while the user has neither chosen nor declined
        // fingerprint and biometrics are available. Otherwise device registration is checked.
        if (!PreferenceStore.isNoFingerprint && !PreferenceStore.isUserFingerprint && view?.isBiometricAvailable() == true) {
            view?.showSelectFingerprintDialog()
        } else {
            try {
                checkDeviceRegistration(view?.getUsername())
            } catch (e: Exception) {
                showFailure(FailureType.OTHER_ERROR)
            }
        }
    }

    /**
     * Fingerprint success resubmits the stored email with the decrypted stored password. A missing
     * userPass makes the !! throw, which is caught and reported as OTHER_ERROR.
     */
    override fun onSucceeded() {
        try {
            view?.showLoading()
            PreferenceStore.loginFinger = true
            val email: String = PreferenceStore.getTypedValue<String>("user_mail", "")
            val pass = BlowfishCrypto.decrypt(PreferenceStore.userPass!!)
            onCredentials(email, pass)
        } catch (e: Exception) {
            handleUnknownFailure(FailureType.OTHER_ERROR)
        }
    }

    override fun onSessionExpired(mType: FailureType) {
        view?.showFailure(mType)
    }

    fun showRetry() {
        view?.showRetry()
    }
}
