/*
 * Drives the account-recovery step of the login flow. On attach it sets up the document form, and
 * it validates the document as the user edits it. A find banner action builds a RECOVER_EMAIL
 * request and sends it through mRecoverLoginRepository, with this presenter as the listener. The
 * reply arrives in onDataLoaded, which either shows the server's messageUser as an error and stays
 * on this step, or stores the reply and asks the orchestrator to move to CHECK_METHOD_INFO.
 * Navigation works by setting currentStep and next on the shared LoginData before calling the
 * orchestrator.
 */
package login.presenter

import analytics2.AnalyticsTracker
import banner.BannerAction
import app.barcode.AppUtils
import app.barcode.FormValidator
import app.base.BaseView
import app.repository3.RecoverLoginRepository
import app.session2.LoginRecoveryCallback
import app.prefs2.PreferenceStore as AppPreferences
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent.CTAListener as CTAComponentListener
import com.vellarix.crfmobile.login.models.LoginDataInput
import login.model.LoginData
import login.presenter.BaseLoginPresenter.Orchestrator
import login.view.contract.RegistrationView

class RecoverAccessPresenter : LoginPresenter<RegistrationView>(),
    LoginRecoveryCallback.LoginRecoveryListener, CTAComponentListener {

    /**
     * Must be assigned before LOGIN_RECOVER_EMAIL_FIND arrives, because reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRecoverLoginRepository: RecoverLoginRepository
    /**
     * Starts as true. Unless it is changed, requests use the SMS channel and a successful reply
     * marks the data ready rather than pending.
     */
    private var smsSelected = true

    /**
     * Sets the initial form state: marketing and name views hidden, terms not accepted, and
     * document type options loaded from AppUtils.initDocumentType().
     */
    private fun initForm() {
        getView()?.setMarketingVisible(false)
        getView()?.showCountryOptions(AppUtils.initDocumentType())
        getView()?.setNameFieldVisible(false)
        getView()?.setTermsAccepted(false)
    }

    override fun onActionRequested(action: BannerAction) {
        when (action) {
            // The request is built from the view: the selected document type from
            // getReferralCode() is turned into an index, and the getBirthDate() value is sent as
            // docId. Loading is shown here and hidden again in onDataLoaded.
            BannerAction.LOGIN_RECOVER_EMAIL_FIND -> {
                getView()?.showLoading()
                val it = LoginDataInput()
                it.deviceId = AppUtils.getDeviceUuid()
                it.step = LoginDataInput.StepEnum.RECOVER_EMAIL
                it.docType = AppUtils.documentTypeIndex(getView()?.getReferralCode())
                it.docId = getView()?.getBirthDate()
                it.channel =
                    if (smsSelected) LoginDataInput.ChannelEnum.SMS else LoginDataInput.ChannelEnum.EMAIL
                mRecoverLoginRepository.recoverLogin(it, this)
            }
            BannerAction.LOGIN_RECOVER_EMAIL_BACK -> {
                // Going back sets next to LOGIN and navigates with the flag true, whereas the
                // forward move in onDataLoaded passes false.
                getCurrentLoginData().currentStep = "RECOVER_ACCOUNT"
                getCurrentLoginData().next = "LOGIN"
                orchestrator?.navigate(getCurrentLoginData(), true)
            }
            else -> {}
        }
    }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {}

    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        orchestrator?.let {
            loginData = it.getLoginData()
        }
        // currentStep is advanced to the previously requested next, so the recorded step matches
        // the one now shown. When orchestrator is null, the existing loginData is kept and still
        // advanced.
        getCurrentLoginData().currentStep = getCurrentLoginData().next
        initForm()
        getView()?.hideLoading()
        getView()?.onDatePicked()
        getView()?.showTermsDialog()
    }

    override fun onDataLoaded(data: LoginData?) {
        getView()?.hideLoading()
        data?.let {
            // A null reply only hides the loading indicator. A non-empty messageUser is treated as
            // a rejection: the reply becomes loginData so showNameError can display its message,
            // terms are unaccepted and an error funnel event is logged.
            if (it.messageUser != "") {
                loginData = it
                getView()?.setMarketingVisible(true)
                getView()?.showNameError(getCurrentLoginData().messageUser)
                getView()?.setTermsAccepted(false)
                AnalyticsTracker.sendMyaFunnelEvent(
                    "funnel_error",
                    "login/access-recovery",
                    "2_send_access",
                    "error_dni"
                )
            } else {
                // An empty messageUser counts as success. The recovery flag is saved and the flow
                // moves to CHECK_METHOD_INFO. For example, with smsSelected true the data gets
                // isReady=true and pending=false; with email the two values flip.
                AppPreferences.setPassRecoverData(true)
                loginData = it
                getCurrentLoginData().isReady = smsSelected
                getCurrentLoginData().pending = !smsSelected
                getCurrentLoginData().currentStep = "RECOVER_ACCOUNT"
                getCurrentLoginData().next = "CHECK_METHOD_INFO"
                // The funnel step label depends on the channel: 2_send_access for SMS,
                // 2.1_new_email otherwise.
                if (smsSelected) AnalyticsTracker.sendMyaFunnelEvent(
                    "funnel_progress",
                    "login/access-recovery",
                    "2_send_access"
                )
                else AnalyticsTracker.sendMyaFunnelEvent(
                    "funnel_progress",
                    "login/access-recovery",
                    "2.1_new_email"
                )
                orchestrator?.navigate(getCurrentLoginData(), false)
            }
        }
    }

    fun hideNameField() {
        getView()?.setNameFieldVisible(false)
    }

    fun navigateToRecoverPassword() {
        getCurrentLoginData().currentStep = "RECOVER_ACCOUNT"
        getCurrentLoginData().next = "RECOVER_PASSWORD"
        orchestrator?.navigate(getCurrentLoginData(), true)
    }

    fun onDocumentFocusChanged(focus: Boolean) {
        // Validation runs only when focus is lost and passes lostFocus=true, so the name field
        // visibility is updated as well.
        if (!focus) validateDocument(true)
    }

    fun validateDocument(lostFocus: Boolean) {
        // Hides the marketing and name views first, so they are never left visible from an earlier
        // check.
        getView()?.setMarketingVisible(false)
        getView()?.setNameFieldVisible(false)
        val referral = getView()?.getReferralCode()
        // Document types 0 and 2 are checked as DNI and NIE; any other type is accepted
        val isValid = when {
            referral.contentEquals(AppUtils.documentTypeDisplayName(0)) -> FormValidator.isValidDni(
                getView()?.getBirthDate() ?: ""
            )

            referral.contentEquals(AppUtils.documentTypeDisplayName(1)) -> true
            referral.contentEquals(AppUtils.documentTypeDisplayName(2)) -> FormValidator.isValidNie(
                getView()?.getBirthDate() ?: ""
            )

            else -> true
        }
        // Only on focus loss is the name field shown, and only when the document is invalid. For
        // example, a DNI that fails isValidDni shows it and leaves terms unaccepted.
        if (lostFocus) {
            getView()?.setNameFieldVisible(!isValid)
            getView()?.setSocialVisible(false)
        }
        getView()?.setTermsAccepted(isValid)
    }

    /**
     * Clears the date error with an empty message and hides every optional view. This gives the
     * same state as initForm, except that the document types are not reloaded.
     */
    fun resetForm() {
        getView()?.showDateError("")
        getView()?.setSocialVisible(false)
        getView()?.setMarketingVisible(false)
        getView()?.setNameFieldVisible(false)
        getView()?.setTermsAccepted(false)
    }
}
