/*
 * Runs a card enrollment as a step machine keyed by enrollmentData.currentStep. startEnrollment,
 * goToNextStep and onSuccess all go through prepareStep, which moves nextStep into currentStep,
 * and then through dispatchStep. dispatchStep either shows a screen, registering this presenter on
 * the view as that screen's orchestrator, or calls a repository with this presenter as the
 * response listener. Repository results come back through onSuccess, which checks the transaction
 * id and loops into the next step, or through onFailure, which shows a dialog. The shared state is
 * enrollmentData, mCard, fromCheckout, showAdditionalText and the step presenter that registered
 * last; the casts in each step rely on it.
 */
package app.enrollment

import android.view.View
import app.base.BaseView
import app.barcode.AppUtils
import app.failure.FailureHandler.FailureListener
import app.engage.ResourceProvider
import payment.PaymentType
import presenter.BasePresenter
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.EnrollmentRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentCreateAliasData
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentData.CardType
import com.vellarix.crfmobile.model.enrollment.EnrollmentData.StepType
import com.vellarix.crfmobile.model.enrollment.EnrollmentErrorData
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.enrollment.EnrollmentVerificationKeyData
import enrollment.GenericResponseHandler
import javax.inject.Inject
import usecase.SessionUserProvider

class EnrollmentPresenter(private val getClientNotCachedUseCase: SessionUserProvider) : BasePresenter<EnrollmentPresenter.EnrollmentView>(), EnrollmentStepPresenter.EnrollmentOrchestrator, GenericResponseHandler.GenericResponseListener<EnrollmentData>, EnrollmentCallbacks {
    /**
     * Set by startEnrollment and replaced by storeValidatedCard at ACCEPT_LEGAL and SHOW_3DS_FORM.
     * verifyExistingAlias and sendUnverifiedData read it, so startEnrollment must run before those
     * steps.
     */
    lateinit var mCard: Card
    override val card: Card
        get() = mCard
    /**
     * Holds one step's data at a time. prepareStep swaps in whatever instance it is given, so the
     * runtime subclass changes from step to step, and each step method casts it to the subclass it
     * expects.
     */
    override var enrollmentData: EnrollmentData = EnrollmentData()
    /**
     * Set through registerPresenter. Every OTP step except ACCEPT_LEGAL casts it to
     * OtpEnrollmentPresenter, so an OTP step presenter must have registered before those steps are
     * dispatched.
     */
    private lateinit var mCurrentStepPresenter: EnrollmentStepPresenter<out BaseView>
    /**
     * Written only by runEnrollmentStep, with a default of false. It is passed to the URL, card
     * validation and key verification requests, and it picks the toolbar text color.
     */
    private var fromCheckout: Boolean = false
    /**
     * Written by resolveAdditionalTextFlag during onFailure and read by showErrorDialog later in
     * the same call. Between failures it keeps its last value.
     */
    private var showAdditionalText: Boolean = false

    @Inject
    lateinit var mAndroidResourcesHelper: ResourceProvider

    @Inject
    lateinit var mEnrollmentRepository: EnrollmentRepository

    @Inject
    lateinit var mCustomerRepository: CustomerRepository

    @Inject
    lateinit var mCardRepository: CreditCardRepository

    override fun showMessage(message: String) = super<BasePresenter>.showMessage(message)

    override fun registerPresenter(stepPresenter: EnrollmentStepPresenter<out BaseView>) {
        this.mCurrentStepPresenter = stepPresenter
    }

    /**
     * Step presenters call this, and so does verifyExistingAlias. Because prepareStep stores the
     * argument as enrollmentData, dispatch runs on the argument after its nextStep has been
     * promoted.
     */
    override fun goToNextStep(enrollmentData: EnrollmentData) {
        getView()?.showLoading()
        prepareStep(enrollmentData)
        dispatchStep(this.enrollmentData)
    }

    /**
     * The card is stored before showBin and before any step, because later steps read mCard.
     */
    fun startEnrollment(enrollmentData: EnrollmentData, card: Card, fromCheckout: Boolean) {
        this.mCard = card
        getView()?.showBin(this.mCard.bin)
        this.enrollmentData = enrollmentData
        prepareStep(enrollmentData)
        runEnrollmentStep(fromCheckout)
    }

    /**
     * Unlike goToNextStep, this skips prepareStep, so it dispatches currentStep as it stands and
     * repeats that step when called again.
     */
    fun runEnrollmentStep(fromCheckout: Boolean = false) {
        getView()?.showLoading()
        getView()?.resetView()
        this.fromCheckout = fromCheckout
        dispatchStep(enrollmentData)
    }

    /**
     * Screen steps register this presenter on the view and hide progress. Network steps pass this
     * presenter as the listener, so their result returns through onSuccess or onFailure. Any step
     * not listed here, such as UNDEFINED, clears the data and shows the first screen.
     */
    private fun dispatchStep(enrollmentData: EnrollmentData) {
        when (enrollmentData.currentStep) {
            StepType.GET_OGONE_URL -> requestOgoneUrl()
            StepType.SHOW_TOKENIZATION_FORM, StepType.SHOW_TOKENIZATION_FORMMK -> showTokenizationForm()
            StepType.SEND_CARD_FORM -> sendCardForm()
            StepType.WAIT_FOR_OTP, StepType.RESEND_VERIFICATION_OTP, StepType.ACCEPT_LEGAL, StepType.OTP_RETRIES_ZERO, StepType.OTP_RETRY_AGAIN, StepType.DRAINED_RESEND_OTP -> showOtpFeedback(
                enrollmentData.currentStep
            )
            // Both steps call verifyKey, so enrollmentData must be an
            // EnrollmentVerificationKeyData in either case.
            StepType.SEND_OTP, StepType.SEND_3DS_FORM -> sendOtp()
            StepType.GET_ALIAS -> createAlias()
            StepType.RESEND_SMS -> resendSms()
            StepType.SHOW_3DS_FORM -> show3dsForm()
            StepType.ACTIVATE_CARD -> activateCard()
            StepType.VERIFY_EXISTING_ALIAS -> verifyExistingAlias()
            StepType.SEND_UNVERIFIED_DATA -> sendUnverifiedData()
            StepType.SHOW_ERROR_DUPLICATED_CARD -> showDuplicatedCardError()
            StepType.END_PROCESS -> endProcess()
            StepType.SHOW_PAYMENT_CARD_DETAIL -> showPaymentCardDetail()
            else -> {
                resetEnrollmentData()
                showInitialScreen()
            }
        }
    }

    /**
     * The view always gets CUSTOM_MESSAGE. The failureType passed in only decides which text
     * resolveErrorMessage picks, based on the current step.
     */
    private fun showErrorDialog(failureType: FailureType, message: String, listener: FailureListener) {
        getView()?.showError(FailureType.CUSTOM_MESSAGE, listener, resolveErrorMessage(failureType, enrollmentData.currentStep, message), showAdditionalText)
        getView()?.hideLoading()
    }

    private fun showTokenizationForm() {
        getView()?.registerStepListener(this)
        configureEnrollmentToolbar()
        getView()?.setProgressVisible(false)
    }

    /**
     * The title comes from the errorTitle resource of the current card brand. Unlike the other
     * screen steps, this one leaves progress visible.
     */
    private fun showDuplicatedCardError() {
        getView()?.registerValidationListener(this)
        getView()?.setProgressVisible(true)
        getView()?.showTitle(mAndroidResourcesHelper.getString(enrollmentData.cardBrand.errorTitle))
    }

    private fun showOtpFeedback(step: StepType) {
        when (step) {
            StepType.ACCEPT_LEGAL -> {
                // ACCEPT_LEGAL needs an EnrollmentValidateCardData. It replaces mCard with the
                // validated card before registering the alias screen.
                storeValidatedCard(enrollmentData as EnrollmentValidateCardData)
                getView()?.registerAliasListener(this)
            }
            StepType.WAIT_FOR_OTP -> (mCurrentStepPresenter as OtpEnrollmentPresenter).showCardVerification()
            StepType.RESEND_VERIFICATION_OTP -> (mCurrentStepPresenter as OtpEnrollmentPresenter).showOtpError(mAndroidResourcesHelper.getString(R.string.enrollment_step_warning_otp_resent))
            StepType.OTP_RETRY_AGAIN -> (mCurrentStepPresenter as OtpEnrollmentPresenter).showOtpError(mAndroidResourcesHelper.getString(R.string.enrollment_step_warning_otp_invalid))
            StepType.OTP_RETRIES_ZERO -> (mCurrentStepPresenter as OtpEnrollmentPresenter).showVerificationDialog(
                mAndroidResourcesHelper.getString(R.string.enrollment_step_error_otp_retries_exceed)
            )
            StepType.DRAINED_RESEND_OTP -> (mCurrentStepPresenter as OtpEnrollmentPresenter).showVerificationDialog(
                mAndroidResourcesHelper.getString(R.string.enrollment_step_error_otp_resent_exceed)
            )
            else -> {}
        }
        // Runs for every branch, including steps that do nothing above.
        getView()?.setProgressVisible(false)
    }

    private fun activateCard() {
        mEnrollmentRepository.activateCard(enrollmentData as EnrollmentValidateCardData, this)
    }

    /**
     * Sets a light status bar flag with white bars. applyDefaultToolbar undoes this by passing
     * flag 0.
     */
    private fun configureEnrollmentToolbar() {
        val textColor: Int
        getView()?.setWindowFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        getView()?.setStatusBarColor(R.color.white)
        getView()?.setToolbarBackground(R.color.white)

        // This reads fromCheckout, so runEnrollmentStep must already have set it for the current
        // run.
        if (fromCheckout) {
            textColor = R.color.carrefourPrimaryText
        } else {
            textColor = R.color.dark_blue_carrefour
        }
        getView()?.setToolbarTextColor(textColor)
        getView()?.setToolbarTitle(R.string.enrollment_toolbar_title)
    }

    /**
     * Builds a new Card that holds only the masked number, the expiration date and the payment
     * type. The previous card's bin and alias are not carried over.
     */
    private fun storeValidatedCard(validatedCardData: EnrollmentValidateCardData) {
        this.mCard = Card(validatedCardData.panOfuscated, validatedCardData.expirationDate)
        mCard.paymentType = mapPaymentType(validatedCardData.cardBrand)
    }

    private fun createAlias() {
        mEnrollmentRepository.createAlias(enrollmentData as EnrollmentCreateAliasData, this)
    }

    private fun requestOgoneUrl() {
        mEnrollmentRepository.getUrlOgone(enrollmentData as EnrollmentGetUrlOgoneData, this, fromCheckout)
    }

    private fun resendSms() {
        mEnrollmentRepository.sendVerificationMessage(enrollmentData as EnrollmentValidateCardData, this)
    }

    /**
     * Builds a display-only card from the error data. Its name is looked up from the customer's
     * stored cards by alias.
     */
    private fun showPaymentCardDetail() {
        val errorData = enrollmentData as EnrollmentErrorData
        val detailCard = Card(errorData.cardNumberOfuscated, errorData.expirationDate)
        detailCard.paymentType = mapPaymentType(errorData.cardBrand)
        detailCard.bin = errorData.bin
        detailCard.aliasId = errorData.creditCardAlias
        detailCard.name = getCardNameByAlias(errorData.creditCardAlias)
        getView()?.showCardDetail(detailCard)
    }

    /**
     * VISA maps to VISA and MASTERCARD to MASTERCARD. Every other brand, UNDEFINED included, maps
     * to PASS.
     */
    private fun mapPaymentType(cardType: CardType): PaymentType {
        val type: PaymentType
        when (cardType) {
            CardType.VISA -> type = PaymentType.VISA
            CardType.MASTERCARD -> type = PaymentType.MASTERCARD
            else -> type = PaymentType.PASS
        }
        return type
    }

    /**
     * A fresh EnrollmentData holds none of the old transaction id or brand, so the next
     * prepareStep copies nothing from the previous run.
     */
    private fun resetEnrollmentData() {
        this.enrollmentData = EnrollmentData()
    }

    private fun showInitialScreen() {
        getView()?.registerDefaultListener(this)
        applyDefaultToolbar()
        getView()?.setProgressVisible(false)
    }

    /**
     * Reached from verifyExistingAlias, which set nextStep to SEND_UNVERIFIED_DATA. This second
     * prepareStep keeps that step, since nextStep is unchanged, and refreshes the transaction,
     * client and device ids before the request.
     */
    private fun sendUnverifiedData() {
        val expirationData = enrollmentData as EnrollmentValidateCardData
        expirationData.creditCardAlias = (mCard.aliasId)
        prepareStep(expirationData)
        mEnrollmentRepository.unverifiedCardValidation(expirationData, this)
    }

    private fun sendCardForm() {
        mEnrollmentRepository.validateCreditCard(enrollmentData as EnrollmentValidateCardData, this, fromCheckout)
    }

    /**
     * The customer fetch runs inside launchWithView, with this presenter as its callback target.
     */
    private fun endProcess() {
        launchWithView {
            mCustomerRepository.fetchClient(this@EnrollmentPresenter)
        }
    }

    private fun sendOtp() {
        mEnrollmentRepository.verifyKey(enrollmentData as EnrollmentVerificationKeyData, this, fromCheckout)
    }

    private fun show3dsForm() {
        storeValidatedCard(enrollmentData as EnrollmentValidateCardData)
        getView()?.registerActivateListener(this)
        configureEnrollmentToolbar()
        getView()?.setProgressVisible(false)
    }

    /**
     * Sets nextStep and the card bin, then goes through goToNextStep. For example, prepareStep
     * turns currentStep into SEND_UNVERIFIED_DATA, and dispatch calls sendUnverifiedData. This
     * needs enrollmentData to already be an EnrollmentValidateCardData.
     */
    private fun verifyExistingAlias() {
        enrollmentData.nextStep = StepType.SEND_UNVERIFIED_DATA
        enrollmentData.cardBin = (mCard.bin)
        goToNextStep(enrollmentData)
    }

    /**
     * Returns "" when there is no customer, no card list or no match. The loop does not break, so
     * if several cards share the alias, the last one wins.
     */
    private fun getCardNameByAlias(aliasId: String?): String {
        val customer = mCustomerRepository.customer
        var cardName = ""
        if (customer != null) {
            val creditCardList = customer.creditCardList
            if (creditCardList != null) {
                for (creditCard in creditCardList) {
                    if (creditCard.aliasId == aliasId) {
                        cardName = creditCard.name
                    }
                }
            }
        }
        return cardName
    }

    /**
     * The card repository is invalidated before either screen is shown.
     */
    override fun applySecurityConfig(configureSecurity: Boolean) {
        mCardRepository.invalidate()
        if (configureSecurity) {
            getView()?.showSecurityConfiguration()
        } else {
            getView()?.showEmptyState()
        }
    }

    /**
     * Used as the dismiss action for dismissible failures. It clears the step data and then shows
     * the empty state.
     */
    override fun showError() {
        resetEnrollmentData()
        getView()?.showEmptyState()
    }

    override fun onEnrollmentDone() {
        getView()?.registerSuccessListener(this)
        getView()?.setProgressVisible(false)
    }

    override fun onFailure(failureType: FailureType?, message: String?) {
        var message = message
        // A failure of type F024, or the literal message "F-024", is shown with the localized end
        // title instead.
        if (failureType === FailureType.F024 || message == "F-024") {
            message = mAndroidResourcesHelper.getString(R.string.enrollment_step_error_end_title)
        }
        var listener: FailureListener? = null
        // Example: F054 on SEND_CARD_FORM is dismissible because the step is interactive, and
        // dismissing resets to the empty state. F054 on SEND_OTP gets NoOpFailureListener, so
        // dismissing only closes the dialog. This call also sets showAdditionalText before
        // showErrorDialog reads it.
        if (isDismissibleError(failureType!!, enrollmentData.currentStep)) {
            listener = object : FailureListener {
                override fun onFailureDismissed(failureType: FailureType) {
                    showError()
                }
            }
        } else {
            listener = NoOpFailureListener()
        }
        showErrorDialog(failureType, message!!, listener)
    }

    override fun showFailure(failureType: FailureType) {
        // Nothing to do
    }

    /**
     * Data that is not EnrollmentData is ignored. END_PROCESS skips every check. KO_3DS_FORM and
     * UNDEFINED end in an error dialog, as does any exception thrown during the checks.
     */
    override fun onSuccess(data: Any?) {
        if (data is EnrollmentData) {
            try {
                if (data.nextStep !== StepType.END_PROCESS) {
                    if (data.nextStep === StepType.KO_3DS_FORM || data.nextStep === StepType.UNDEFINED) {
                        if (data.errorMsg != null) {
                            onFailure(FailureType.CUSTOM_MESSAGE, data.errorMsg)
                        } else {
                            onFailure(FailureType.CUSTOM_MESSAGE, mAndroidResourcesHelper.getString(R.string.enrollment_step_error_transaction_id))
                        }
                        return
                    }
                    if (data.cardBin != null) {
                        getView()?.showBin(data.cardBin.toString() + "")
                    }
                    // Checks against the stored currentStep, meaning the step that sent the
                    // request, and not against the response's step. Example: a stored step
                    // SEND_OTP with id "A" and a response id "B" fails. A first step adopts "B".
                    if (!isSameTransaction(enrollmentData.currentStep, enrollmentData.transactionId, data.transactionId)) {
                        onFailure(FailureType.CUSTOM_MESSAGE, mAndroidResourcesHelper.getString(R.string.enrollment_step_error_transaction_id))
                        return
                    }
                }
            } catch (e: Exception) {
                onFailure(FailureType.CUSTOM_MESSAGE, mAndroidResourcesHelper.getString(R.string.enrollment_step_error_transaction_id))
                return
            }

            // prepareStep copies enrollmentData.transactionId into data, which isSameTransaction
            // has just updated, so the adopted id carries forward.
            prepareStep(data)
            if (data.cardBin != null) {
                getView()?.showBin(data.cardBin.toString() + "")
            }
            dispatchStep(enrollmentData)
        }
    }

    /**
     * This reads this.enrollmentData for the transaction id and brand before the last line
     * replaces it. Any transactionId already in data is overwritten. Example: stored brand VISA
     * and incoming brand UNDEFINED keep VISA.
     */
    private fun prepareStep(data: EnrollmentData) {
        data.currentStep = data.nextStep
        data.transactionId = (enrollmentData.transactionId)
        data.clientId = (mCustomerRepository.accountId)
        data.deviceId = (AppUtils.getDeviceUuid())
        if (data.cardBrand === CardType.UNDEFINED) {
            data.cardBrand = (enrollmentData.cardBrand)
        }
        this.enrollmentData = data
    }

    // Only the first step may start a new transaction; later steps must keep the same id.
    private fun isSameTransaction(currentStep: StepType, transactionId: String?, transactionIdToCheck: String?): Boolean {
        if (!currentStep.isFirstStep() && transactionId != transactionIdToCheck) {
            return false
        } else {
            // The checked id is stored even when both ids already match, so a first step always
            // takes the response's id.
            enrollmentData.transactionId = transactionIdToCheck
            return true
        }
    }

    private fun isDismissibleError(failureType: FailureType, step: StepType?): Boolean {
        val isOneActionError: Boolean
        // Both values are computed before the return, so resolveAdditionalTextFlag always runs and
        // updates showAdditionalText, even for interactive steps.
        val isActionError = isInteractiveStep(step)
        isOneActionError = resolveAdditionalTextFlag(failureType)
        return isOneActionError || isActionError
    }

    // Updates whether the error dialog shows additional text and returns whether the error ends the enrollment.
    private fun resolveAdditionalTextFlag(failureType: FailureType): Boolean {
        val oneActionErrors: Boolean
        // F054, F055 and T044 give extra text but are not one-action errors. F056 and F073 give no
        // extra text but are one-action errors. Every other type gives both.
        when (failureType) {
            FailureType.F054, FailureType.F055, FailureType.T044 -> {
                showAdditionalText = true
                oneActionErrors = false
            }
            FailureType.F056, FailureType.F073 -> {
                showAdditionalText = false
                oneActionErrors = true
            }
            else -> {
                showAdditionalText = true
                oneActionErrors = true
            }
        }
        return oneActionErrors
    }

    /**
     * NO_CONNECTIVITY ignores the server text. Other types prefer a non-empty server message.
     * Without one, interactive steps get the generic error text and all other steps get the
     * generic warning.
     */
    private fun resolveErrorMessage(failureType: FailureType?, step: StepType?, originalMsg: String?): String {
        val errorMessage: String
        when (failureType) {

            FailureType.NO_CONNECTIVITY -> if (isInteractiveStep(step)) {
                errorMessage = mAndroidResourcesHelper.getString(R.string.enrollment_step_error_generic)
            } else {
                errorMessage = mAndroidResourcesHelper.getString(R.string.enrollment_step_warning_generic)
            }
            else -> if (originalMsg != null && !originalMsg.isEmpty()) {
                errorMessage = originalMsg
            } else if (isInteractiveStep(step)) {
                errorMessage = mAndroidResourcesHelper.getString(R.string.enrollment_step_error_generic)
            } else {
                errorMessage = mAndroidResourcesHelper.getString(R.string.enrollment_step_warning_generic)
            }
        }
        return errorMessage
    }

    /**
     * Only these three steps count; a null step returns false.
     */
    private fun isInteractiveStep(step: StepType?): Boolean {
        return step === StepType.ACTIVATE_CARD || step === StepType.SEND_UNVERIFIED_DATA || step === StepType.SEND_CARD_FORM
    }

    /**
     * Public so that callers outside the step flow can restore the dark toolbar. Flag 0 clears the
     * light status bar that configureEnrollmentToolbar set.
     */
    fun applyDefaultToolbar() {
        getView()?.setWindowFlags(0)
        getView()?.setStatusBarColor(R.color.dark_blue_carrefour)
        getView()?.setToolbarBackground(R.color.dark_blue_carrefour)
        getView()?.setToolbarTextColor(R.color.white)
        getView()?.setToolbarTitle(R.string.enrollment_toolbar_title)
    }

    companion object

    /**
     * Each register method hands the presenter to a different screen. A dispatched step calls at
     * most one of them, and network steps call none.
     */
    interface EnrollmentView : BaseView {
        fun setToolbarTextColor(color: Int)

        fun registerStepListener(stepListener: EnrollmentStepPresenter.EnrollmentOrchestrator)

        fun registerValidationListener(validationListener: EnrollmentStepPresenter.EnrollmentOrchestrator)

        fun registerActivateListener(validationListener: EnrollmentStepPresenter.EnrollmentOrchestrator)

        fun registerSuccessListener(successListener: EnrollmentStepPresenter.EnrollmentOrchestrator)

        fun registerDefaultListener(successListener: EnrollmentStepPresenter.EnrollmentOrchestrator)

        fun registerAliasListener(aliasListener: EnrollmentStepPresenter.EnrollmentOrchestrator)

        fun resetView()

        fun showBin(bin: String)

        fun showTitle(title: String)

        fun setStatusBarColor(colorResource: Int)

        fun setToolbarBackground(colorResource: Int)

        fun setWindowFlags(flag: Int)

        fun setToolbarTitle(title: Int)

        /**
         * The presenter always passes CUSTOM_MESSAGE here, together with text it has already
         * resolved.
         */
        fun showError(failureType: FailureType, failureListener: FailureListener, errorMessage: String, showAdditionalText: Boolean)

        fun showCardDetail(card: Card)

        fun showSecurityConfiguration()

        fun showEmptyState()

        fun setProgressVisible(progressVisible: Boolean)
    }
}
