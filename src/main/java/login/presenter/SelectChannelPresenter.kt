/*
 * Lets the user choose a recovery channel. selectChannel sends a SELECT_CHANNEL request through
 * recoverLoginCall, carrying the email and transactionId from the shared LoginData. onDataLoaded
 * adds the email and channel list to the reply, passes it to the orchestrator and then calls
 * acceptTerms on the view. navigateToResult later marks the data pending for email or ready for
 * SMS, based on the remembered channel, and moves on.
 */
package login.presenter

import app.barcode.AppUtils
import app.base.BaseView
import app.session2.LoginRecoveryCallback
import app.session2.LoginRecoveryService
import app.prefs2.PreferenceStore as AppPreferences
import com.vellarix.crfmobile.login.models.LoginDataInput
import login.model.LoginData
import login.presenter.BaseLoginPresenter.Orchestrator
import login.view.contract.TermsView

class SelectChannelPresenter : LoginPresenter<TermsView>(),
    LoginRecoveryCallback.LoginRecoveryListener {

    lateinit var recoverLoginCall: LoginRecoveryService
    /**
     * Holds the isRemoveEmail value read at attach time; navigateToResult writes it back.
     */
    private var canUseEmail: Boolean = false
    /**
     * Null until selectChannel runs. While it is null, navigateToResult sets neither pending nor
     * isReady.
     */
    private var selectedChannel: LoginDataInput.ChannelEnum? = null

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {}

    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        orchestrator?.let {
            loginData = it.getLoginData()
            canUseEmail = getCurrentLoginData().isRemoveEmail
        }
    }

    override fun onDataLoaded(data: LoginData?) {
        var email = getCurrentLoginData().userEmail
        // Falls back to the user_mail preference when the flow has an empty email.
        if (email == "") email =
            AppPreferences.getValue("user_mail", "") as String
        data?.userEmail = email
        data?.channels = getCurrentLoginData().channels
        // Null data skips the orchestrator, but acceptTerms is still called.
        data?.let { orchestrator?.onLoginData(it) }
        getView()?.acceptTerms()
    }

    fun onBackPressed() {
        val isChecked = getView()?.isTermsChecked() ?: false
        // Back goes to LOGIN when the terms box is checked and to RECOVER_PASSWORD otherwise. A
        // missing view counts as unchecked.
        if (isChecked) getCurrentLoginData().next = "LOGIN"
        else getCurrentLoginData().next = "RECOVER_PASSWORD"
        getCurrentLoginData().channels = null
        orchestrator?.navigate(getCurrentLoginData(), true)
    }

    fun selectChannel(channel: LoginDataInput.ChannelEnum) {
        selectedChannel = channel
        val input = LoginDataInput()
        input.deviceId = AppUtils.getDeviceUuid()
        input.email = getCurrentLoginData().userEmail
        input.step = LoginDataInput.StepEnum.SELECT_CHANNEL
        input.channel = channel
        input.transactionId = getCurrentLoginData().transactionId
        getView()?.showLoading()
        // The loading indicator shown just above is not hidden anywhere in this presenter.
        recoverLoginCall.recoverLogin2(input, LoginRecoveryCallback(this))
    }

    fun showLoader() {
        orchestrator?.onSessionExpired(true)
    }

    fun navigateToResult() {
        orchestrator?.let {
            // Re-reads the orchestrator's data so that it includes the reply passed on by
            // onDataLoaded before the flags are set.
            loginData = it.getLoginData()
            getCurrentLoginData().isRemoveEmail = canUseEmail
            selectedChannel?.let { channel ->
                when (channel) {
                    LoginDataInput.ChannelEnum.EMAIL -> getCurrentLoginData().pending = true
                    LoginDataInput.ChannelEnum.SMS -> getCurrentLoginData().isReady = true
                    else -> {}
                }
            }
            it.onLoginData(getCurrentLoginData())
            it.navigate(getCurrentLoginData(), false)
        }
    }
}
