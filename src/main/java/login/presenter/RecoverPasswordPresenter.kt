/*
 * Runs password recovery through LoginRecoveryService.recoverLogin2 calls, each built from a
 * LoginDataInput carrying the device UUID and the stored email. recoverPassword sends the
 * RECOVER_PASSWORD step, and its inline listener stores the returned transactionId before calling
 * selectChannel with the chosen channel. validateOtp sends the code with that transaction id and
 * reports back to this presenter. A reply with a message is shown as feedback; otherwise the
 * result goes to the orchestrator and the flow advances.
 */
package login.presenter

import analytics2.AnalyticsTracker
import app.barcode.AppUtils
import app.base.BaseView
import app.session2.LoginRecoveryCallback
import app.session2.LoginRecoveryCallback.LoginRecoveryListener
import app.session2.LoginRecoveryService
import com.vellarix.crfmobile.base.net.error.FailureType
import login.model.LoginData
import com.vellarix.crfmobile.login.models.LoginDataInput
import com.vellarix.crfmobile.login.models.LoginDataInput.ChannelEnum
import com.vellarix.crfmobile.login.models.LoginDataInput.StepEnum
import login.view.contract.FeedbackView

class RecoverPasswordPresenter : LoginPresenter<FeedbackView>(),
    LoginRecoveryListener {

    /**
     * Must be assigned before recoverPassword, selectChannel or validateOtp is called.
     */
    lateinit var recoverLoginCall: LoginRecoveryService
    /**
     * Read from isReady at attach time and written back in advanceToOtp, because that method
     * fetches a fresh LoginData from the orchestrator.
     */
    private var isFromPreference: Boolean = false

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {
    }

    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        if (orchestrator != null) {
            super.attachOrchestrator(orchestrator)
            this.loginData = orchestrator.getLoginData()
            isFromPreference = loginData.isReady
            LoginRecoveryCallback(this)
        } else {
            // Without an orchestrator, a generic failure is shown and loginData is not refreshed.
            view?.showFailure(FailureType.OTHER_ERROR)
        }
    }

    override fun onErrorInformation(errorInformation: String) {
        view?.showFeedback(errorInformation)
    }

    override fun onDataLoaded(data: LoginData?) {
        if (data != null) {
            // An empty messageUser means success; any other text is shown and the flow stops
            // there.
            if (data.messageUser != "") {
                view?.showFeedback(data.messageUser)
            } else {
                view?.onDone()
                // Keeps the current email on the returned data before it is handed to the
                // orchestrator.
                data.userEmail = loginData.userEmail
                orchestrator?.onLoginData(data)
                AnalyticsTracker.trackEvent("funnel_progress", "login/password-recovery", "3-verify-otp-code")
                // Runs after onLoginData, so it navigates with whatever LoginData the orchestrator
                // returns at that point.
                advanceToOtp()
            }
        }
    }

    fun advanceToOtp() {
        this.orchestrator?.let {
            this.loginData = it.getLoginData()
            this.loginData.isReady = isFromPreference
            // Navigates forward with isBack = false; with no orchestrator nothing happens.
            it.navigate(this.loginData, false)
        }
    }

    fun selectChannel(channel: ChannelEnum) {
        val loginDataInput = LoginDataInput()
        loginDataInput.deviceId = AppUtils.getDeviceUuid()
        loginDataInput.email = loginData.userEmail
        loginDataInput.step = StepEnum.SELECT_CHANNEL
        loginDataInput.channel = channel
        // Relies on recoverPassword having stored the transaction id first.
        loginDataInput.transactionId = loginData.transactionId
        recoverLoginCall.recoverLogin2(
            loginDataInput,
            LoginRecoveryCallback(EmptyCallback())
        )
    }


    fun recoverPassword(channel: ChannelEnum) {
        val loginDataInput = LoginDataInput()
        loginDataInput.deviceId = AppUtils.getDeviceUuid()
        loginDataInput.email = loginData.userEmail
        // This first request carries no channel or transaction id; the channel is sent only in the
        // follow-up selectChannel call.
        loginDataInput.step = StepEnum.RECOVER_PASSWORD
        recoverLoginCall.recoverLogin2(
            loginDataInput,
            LoginRecoveryCallback(object : LoginRecoveryListener {
                // Errors at this stage are dropped, and no feedback is shown.
                override fun onErrorInformation(errorInformation: String) {
                }

                override fun onDataLoaded(data: LoginData?) {
                    if (data != null) {
                        val transactionId = data.transactionId
                        // With no transactionId in the reply, the chain stops without a channel
                        // request.
                        if (transactionId != null) {
                            loginData.transactionId = transactionId
                            selectChannel(channel)
                        }
                    }
                }
            })
        )
    }

    fun validateOtp(otpCode: String) {
        val loginDataInput = LoginDataInput()
        loginDataInput.deviceId = AppUtils.getDeviceUuid()
        loginDataInput.email = loginData.userEmail
        loginDataInput.step = StepEnum.VALIDATE_OTP
        loginDataInput.transactionId = loginData.transactionId
        loginDataInput.otp = otpCode
        // The reply comes back through this presenter's onDataLoaded or onErrorInformation.
        recoverLoginCall.recoverLogin2(loginDataInput, LoginRecoveryCallback(this))
    }

    /**
     * Listener that ignores every callback.
     */
    private class EmptyCallback : LoginRecoveryListener {
        override fun onErrorInformation(errorInformation: String) {
        }

        override fun onDataLoaded(data: LoginData?) {
        }
    }
}
