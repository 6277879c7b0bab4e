/*
 * Drives the password-recovery step of the login flow. It takes the email and keep-logged-in flag
 * from the orchestrator's login data, sends the new password with the SAVE_NEW_PASSWORD step
 * through LoginRecoveryService, and reacts to the recovery callbacks. attachOrchestrator must run
 * with a non-null orchestrator before mUserEmail is read. requestPasswordChange must run before
 * loadSavedEmail's LOGIN branch or a non-cancelled finishRecovery reads the lateinit password.
 * Each outcome hands control back to the orchestrator through navigate, onLoginData or
 * onSessionExpired.
 */
package login.presenter

import app.barcode.AppUtils
import app.prefs2.PreferenceStore
import app.session2.LoginRecoveryCallback
import app.session2.LoginRecoveryService
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.models.LoginDataInput
import login.model.LoginData
import login.view.contract.PasswordResetView
import security.BlowfishCrypto

class RecoverLoginPresenter(private val recoverLoginCall: LoginRecoveryService) : LoginPresenter<PasswordResetView>(), LoginRecoveryCallback.LoginRecoveryListener {
    lateinit var mUserEmail: String
    private lateinit var password: String
    /**
     * Starts false. togglePasswordVisibility sends it to the view before flipping it, so the first
     * toggle passes false.
     */
    private var passwordVisible = false
    private var keepLoggedIn = false

    /**
     * A next step of LOGIN stores the password and flags in the login data, saves the password
     * encrypted, loads the stored JWT and moves on to PRIVACY_POLICY without the navigate flag.
     * Any other value resets to INITIAL and goes HOME with the flag set.
     */
    override fun loadSavedEmail() {
        when (getCurrentLoginData().next) {
            "LOGIN" -> {
                getCurrentLoginData().isRemoveEmail = keepLoggedIn
                getCurrentLoginData().userPassword = password
                // If encryption fails, only OTHER_ERROR is shown, and the token load and
                // navigation below still run.
                try {
                    PreferenceStore.instance.setUserPass(BlowfishCrypto.Default.encrypt(password))
                } catch (e: Exception) {
                    showFailure(FailureType.OTHER_ERROR)
                }
                // The as-cast throws if the stored value is not a String.
                getCurrentLoginData().tokenJWT = PreferenceStore.instance.getTypedValue(
                    "login_token",
                    ""
                ) as String
                getCurrentLoginData().next = "PRIVACY_POLICY"
                orchestrator?.navigate(getCurrentLoginData(), false)
            }

            else -> {
                getCurrentLoginData().currentStep = "INITIAL"
                getCurrentLoginData().next = "HOME"
                orchestrator?.navigate(getCurrentLoginData(), true)
            }
        }
    }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<*>) {}
    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        // With a null orchestrator, loginData and both fields keep their previous values.
        if (orchestrator != null) {
            loginData = orchestrator.getLoginData()
            mUserEmail = getCurrentLoginData().userEmail
            keepLoggedIn = getCurrentLoginData().isRemoveEmail
        }
    }

    override fun onJwtError(failureType: FailureType?) {
        // Both a JWT error and an unknown failure finish recovery as not cancelled, so the email
        // and password are still saved.
        finishRecovery(false)
    }

    override fun onErrorInformation(s: String) {
        super<LoginRecoveryCallback.LoginRecoveryListener>.onErrorInformation(s)
    }

    override fun handleUnknownFailure(failure: FailureType?) {
        finishRecovery(false)
    }

    override fun onDataLoaded(data: LoginData?) {
        this.view?.hideLoading()
        if (data != null) {
            loginData = data
            // An empty messageUser counts as success: both fingerprint flags are cleared and the
            // data goes to the orchestrator. Any other text is shown to the user instead.
            if (data.messageUser == "") {
                PreferenceStore.instance.setUserFingerprint(false)
                PreferenceStore.instance.noFingerprint = false
                orchestrator?.onLoginData(data)
                this.view?.setErrorLogging(false)
            } else {
                this.view?.showUserMessage(data.messageUser)
            }
        } else {
            this.view?.showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Only a non-cancelled finish saves the email encrypted, marks the step SAVE_NEW_PASSWORD and
     * caches the new password. The orchestrator is told the session expired in both cases.
     */
    fun finishRecovery(isCancelled: Boolean) {
        if (!isCancelled) {
            view?.hideLoading()
            PreferenceStore.instance.putEncrypted("user_mail", mUserEmail)
            getCurrentLoginData().currentStep = LoginDataInput.StepEnum.SAVE_NEW_PASSWORD.value
            localCache.putString("USER_NEW_PASSWORD", password)
        }
        orchestrator?.onSessionExpired(true)
    }

    fun sendNewPassword(pass: String) {
        this.view?.showLoading()
        // Sends the stored email with the given password to the base class's credential handling.
        super.onCredentials(mUserEmail, pass)
    }

    fun requestPasswordChange(password: String) {
        this.view?.showLoading()
        this.password = password
        val input2 = LoginDataInput()
        input2.deviceId = AppUtils.getDeviceUuid()
        input2.email = (
            getCurrentLoginData().userEmail
        )
        input2.step = LoginDataInput.StepEnum.SAVE_NEW_PASSWORD
        input2.password = password
        input2.transactionId = getCurrentLoginData().transactionId
        // The LoginRecoveryCallback reports back to this presenter through its listener methods.
        recoverLoginCall.recoverLogin2(input2, LoginRecoveryCallback(this))
    }

    fun togglePasswordVisibility() {
        this.view?.setPasswordShowing(passwordVisible)
        if (passwordVisible) {
            this.view?.showPasswordRule(mAndroidResourceHelper.getString(R.string.login_pass_toggle_button))
        } else {
            this.view?.showPasswordRule(mAndroidResourceHelper.getString(R.string.login_pass_toggled_button))
        }
        passwordVisible = !passwordVisible
    }

    override fun onSessionExpired(type: FailureType) {
        this.view?.showFailure(type)
    }

    override fun handleHome() {
        // loginData is refreshed from the orchestrator first, so navigation uses its current data.
        orchestrator?.let {
            loginData = it.getLoginData()
        }
        orchestrator?.navigate(getCurrentLoginData(), true)
    }
}
