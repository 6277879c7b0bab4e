/*
 * Handles the password-recovery step. recoverPassword sends a RECOVER_PASSWORD request for an
 * email through recoverLoginCall, wrapped in a LoginRecoveryCallback around this presenter.
 * onDataLoaded then decides from the reply whether to continue to the check-method step or report
 * an incorrect login. The email is kept in userMail, and together with the isRemoveEmail flag read
 * at attach time it is written back into the orchestrator's LoginData just before navigating.
 * recoverLoginCall must be set before recoverPassword is called.
 */
package login.presenter

import app.barcode.AppUtils
import app.base.BaseView
import app.session2.LoginRecoveryCallback
import app.session2.LoginRecoveryService
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.login.models.LoginDataInput
import login.model.LoginData
import login.presenter.BaseLoginPresenter.Orchestrator
import login.view.contract.AccountRecoveryView

class RecoverPasswordPresenter2 : LoginPresenter<AccountRecoveryView>(),
    LoginRecoveryCallback.LoginRecoveryListener {

    lateinit var recoverLoginCall: LoginRecoveryService
    /**
     * Set only by recoverPassword. navigateToCheckMethod reads it, so calling that method first
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userMail: String
    /**
     * Holds the isRemoveEmail value read in attachOrchestrator; navigateToCheckMethod writes it
     * back into LoginData before navigating.
     */
    private var initialFlag: Boolean = false

    val storedEmail: String
        get() {
            // Empty string when there is no orchestrator or no stored email.
            return orchestrator?.getLoginData()?.userEmail ?: ""
        }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {}

    override fun showFailure(failureType: FailureType) {
        getView()?.hideLoading()
        // Every failure type passed in is shown to the view as OTHER_ERROR.
        getView()?.showFailure(FailureType.OTHER_ERROR)
    }

    fun setUserEmail(email: String) {
        orchestrator?.getLoginData()?.userEmail = email
    }

    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        orchestrator?.let {
            loginData = it.getLoginData()
            initialFlag = getCurrentLoginData().isRemoveEmail
        }
    }

    override fun onDataLoaded(data: LoginData?) {
        policiesAccepted = true
        getView()?.hideLoading()
        if (data != null) {
            orchestrator?.onLoginData(data)
            // The reply is handed to the orchestrator first. If its next is still
            // RECOVER_PASSWORD, an incorrect-login error is shown and recovery is disabled; any
            // other next continues the flow.
            if (data.next != "RECOVER_PASSWORD") navigateToCheckMethod()
            else {
                getView()?.showRecoveryFailure(FailureType.LOGIN_INCORRECT)
                getView()?.setRecoveryEnabled(false)
            }
        } else {
            getView()?.showFailure(FailureType.OTHER_ERROR)
        }
    }

    fun recoverPassword(email: String) {
        userMail = email
        val input = LoginDataInput()
        input.email = email
        input.step = LoginDataInput.StepEnum.RECOVER_PASSWORD
        input.deviceId = AppUtils.getDeviceUuid()
        recoverLoginCall.recoverLogin2(input, LoginRecoveryCallback(this))
    }

    fun showLoader() {
        orchestrator?.onSessionExpired(true)
    }

    fun navigateToRecoverAccount() {
        orchestrator?.let {
            // Sets next on the orchestrator's own LoginData and then adopts that object, so the
            // orchestrator and this presenter share the change.
            it.getLoginData().next = "RECOVER_ACCOUNT"
            loginData = it.getLoginData()
            it.navigate(getCurrentLoginData(), false)
        }
    }

    fun navigateToRegister() {
        getCurrentLoginData().next = "REGISTER"
        orchestrator?.navigate(getCurrentLoginData(), false)
    }

    fun navigateToCheckMethod() {
        orchestrator?.let {
            // Re-reads the orchestrator's LoginData, which onDataLoaded replaced through
            // onLoginData, then adds userMail and the saved flag to it.
            loginData = it.getLoginData()
            getCurrentLoginData().userEmail = userMail
            getCurrentLoginData().isRemoveEmail = initialFlag
            it.navigate(getCurrentLoginData(), false)
        }
    }

    override fun onSessionExpired(mType: FailureType) {
        getView()?.showFailure(mType)
    }

    fun prepareRecoverData() {
        getCurrentLoginData().channels = null
        // Channels are cleared and the view's email is stored before the data goes to the
        // orchestrator. A missing view yields an empty email.
        getCurrentLoginData().userEmail = getView()?.getRecoveryEmail() ?: ""
        orchestrator?.onLoginData(getCurrentLoginData())
        orchestrator?.onSessionExpired(true)
    }
}
