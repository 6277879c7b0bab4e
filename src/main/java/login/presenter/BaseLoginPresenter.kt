/*
 * Forms the base of each login step presenter. It holds the step, an Orchestrator that owns the
 * shared LoginData and navigation, and an AutoLoginManager. attachOrchestrator stores the
 * orchestrator and then tells it which presenter is attached. orchestrateNextStep reads
 * loginData.next and calls the matching abstract handler, which each subclass implements;
 * "INITIAL" starts auto-login instead.
 */
package login.presenter

import app.auth.JwtCallback.JwtView
import app.base.BaseView
import app.engage.ResourceProvider
import app.enums.LoginType
import app.failure.FailureHandler.FailureListener
import logging.Logger2
import presenter.BasePresenter
import com.vellarix.crfmobile.base.net.error.FailureType
import login.model.LoginData
import login2.AutoLoginManager

abstract class BaseLoginPresenter<T : BaseView> : BasePresenter<T>(),
    FailureListener, JwtView,
    CredentialsListener {
    lateinit var mAndroidResourceHelper: ResourceProvider
    /**
     * Used only by handleInitialStep to run auto-login with the current LoginData.
     */
    private val loginHandler: AutoLoginManager = AutoLoginManager(this)
    var step: LoginType = LoginType.UNKNOWN
    var orchestrator: Orchestrator? = null

    open fun attachOrchestrator(orchestrator: Orchestrator?) {
        // A null argument is ignored: the previous orchestrator stays and no onAttachStep call is
        // made.
        if (orchestrator != null) {
            this.orchestrator = orchestrator
            this.orchestrator?.onAttachStep(this)
        }
    }


    abstract fun handleUnknown()

    abstract fun handleOnboarding()

    abstract fun handleLogin(isBack: Boolean)

    abstract fun handleRecoverPassword(isBack: Boolean)

    abstract fun handleRecoverAccount(isBack: Boolean)

    abstract fun handleValidateOtp(isBack: Boolean)

    abstract fun handleSaveNewPassword(isBack: Boolean)

    abstract override fun onCredentials(email: String, password: String)

    abstract fun handleCheckMethod(isBack: Boolean)

    abstract fun handleRegister(isBack: Boolean)

    abstract fun handleHome()

    abstract fun handlePrivacyPolicy(isBack: Boolean)

    abstract fun handleSelectChannel(isBack: Boolean)

    /** Auto login with the stored token: the presenter asks the JWT of the restored session. */
    abstract fun loginWithToken()

    /**
     * Open, so a step can replace auto-login with its own start.
     */
    open fun handleInitialStep(currentLoginData: LoginData) {
        loginHandler.autoLogin(currentLoginData)
    }

    override fun showFailure(failureType: FailureType) {
        super.showFailure(failureType)
    }

    override fun onSessionExpired(mType: FailureType) {
        // The failure type is ignored, and the orchestrator is always told isBack = true.
        this.orchestrator?.onSessionExpired(true)
    }

    // Dispatches to the handler of the step named in loginData.next
    fun orchestrateNextStep(loginData: LoginData, isBack: Boolean) {
        Logger2.e("LoginHandler.orchestrateNextStep", "next step: ${loginData.next}")
        // Matching is on the exact string; a value not listed here, including null, does nothing
        // and shows no error.
        when (loginData.next) {
            "INITIAL" -> handleInitialStep(loginData)
            "ERROR" -> showMessage(loginData.messageUser)
            "ONBOARDING" -> handleOnboarding()
            "LOGIN" -> handleLogin(isBack)
            "RECOVER_PASSWORD" -> handleRecoverPassword(isBack)
            "RECOVER_ACCOUNT" -> handleRecoverAccount(isBack)
            "VALIDATE_OTP" -> handleValidateOtp(isBack)
            "SAVE_NEW_PASSWORD" -> handleSaveNewPassword(isBack)
            "CHECK_METHOD_INFO" -> handleCheckMethod(isBack)
            "REGISTER" -> handleRegister(isBack)
            "PRIVACY_POLICY" -> handlePrivacyPolicy(isBack)
            "HOME" -> handleHome()
            "SELECT_CHANNEL" -> handleSelectChannel(isBack)
            "UNKNOWN" -> showFailure(FailureType.OTHER_ERROR)
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }

    /**
     * Step presenters read the shared state from getLoginData, change it, and hand it back through
     * navigate or onLoginData.
     */
    interface Orchestrator {
        fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>)

        fun onSessionExpired(isBack: Boolean)

        fun navigate(loginData: LoginData, isBack: Boolean)
        fun getLoginData(): LoginData

        fun onLoginData(loginData: LoginData)
    }
}
