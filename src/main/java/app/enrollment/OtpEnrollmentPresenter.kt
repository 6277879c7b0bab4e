/*
 * Drives the OTP step: attach sets the brand header, shows the phone message taken from
 * enrollmentData, registers the presenter as the input's TextWatcher and hides loading. Each text
 * change stores the input in otpCode and enables submit only at exactly five characters; submitOtp
 * then sends otpCode to the orchestrator as a SEND_OTP step. The other public methods are entry
 * points called from outside, which either move the flow on through goToNextStep or change the
 * view. Dismissing the verification dialog hands control back through applySecurityConfig(false).
 */
package app.enrollment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.base.BaseView
import dialogs.ConfirmDeleteDialog
import app.customer.CustomerRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.enrollment.EnrollmentCreateAliasData
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.enrollment.EnrollmentVerificationKeyData

class OtpEnrollmentPresenter : EnrollmentStepPresenter<OtpEnrollmentPresenter.OtpEnrollmentView>(), ConfirmDeleteDialog.ConfirmDeleteListener, TextWatcher {

    /**
     * Must be assigned before resendSms, which reads the current customer's document id and type
     * through a non-null assertion.
     */
    lateinit var mCustomerRepository: CustomerRepository

    interface OtpEnrollmentView: BaseView {
        fun showCardInput()
        fun initViews()
        fun addTextWatcher(watcher: TextWatcher)
        fun showErrorText(msg: String)
        fun setErrorVisible(isError: Boolean)
        fun showOtpMessage(msg: String)
        fun showSmsSent()
        fun setHeaderTitle(title: Int)
        fun setSubmitEnabled(enable: Boolean)
        fun getContext(): Context?
    }

    /**
     * Overwritten on every text change and read only by submitOtp.
     */
    private var otpCode = ""

    private fun registerInputWatcher() {
        // Inside apply, this is the view, so the labelled this@OtpEnrollmentPresenter is needed to
        // register the presenter itself as watcher; initViews runs first.
        view.apply {
            initViews()
            addTextWatcher(this@OtpEnrollmentPresenter)
        }
    }

    fun resendSms() {
        mOrchestrator.goToNextStep(
            EnrollmentValidateCardData(
                nextStep = EnrollmentData.StepType.RESEND_SMS,
                docId = mCustomerRepository.customer!!.docId,
                docType = mCustomerRepository.customer!!.docType
            )
        )
    }

    /**
     * Formats the receiver phone from the enrollment data into the OTP message resource.
     */
    private fun showPhoneMessage(enrollmentData: EnrollmentValidateCardData){
        view.showOtpMessage(
            mAndroidResourceHelper.getString(
                R.string.otp_code_message_phone,
                enrollmentData.receiverPhone,
                "hola"
            )
        )
    }

    private fun showCardBrandTitle(cardBrand: EnrollmentData.CardType){
        // Card types other than the three listed leave the header unchanged.
        when (cardBrand) {
            EnrollmentData.CardType.PASS ->
                view.setHeaderTitle(R.string.enrollment_toolbar_title_pass)
            EnrollmentData.CardType.MASTERCARD ->
                view.setHeaderTitle(R.string.enrollment_toolbar_title_mastercard)
            EnrollmentData.CardType.VISA ->
                view.setHeaderTitle(R.string.enrollment_toolbar_title_visa)
            else -> { }
        }
    }

    override fun attach(orchestrator: EnrollmentOrchestrator) {
        super.attach(orchestrator)
        showCardBrandTitle(this.mOrchestrator.enrollmentData.cardBrand)
        // The cast requires the orchestrator's enrollmentData to be an EnrollmentValidateCardData;
        // any other subtype throws ClassCastException.
        showPhoneMessage(this.mOrchestrator.enrollmentData as EnrollmentValidateCardData)
        registerInputWatcher()
        view.apply {
            hideLoading()
        }
    }

    fun submitOtp(){
        // The view is told the SMS step happened before the OTP is handed to the orchestrator.
        view.showSmsSent()
        mOrchestrator.goToNextStep(
            EnrollmentVerificationKeyData(
                nextStep = EnrollmentData.StepType.SEND_OTP,
                pin = otpCode
            )
        )
    }

    fun showOtpError(msg: String){
        view.apply {
            showErrorText(msg)
            setErrorVisible(true)
            // Submit stays disabled after an error until onTextChanged sees exactly five
            // characters again.
            setSubmitEnabled(false)
            hideLoading()
        }
    }

    fun showVerificationDialog(msg: String) {
        // Without a context no dialog is shown and loading is not hidden; a dismissal later
        // arrives at onVerificationDismissed.
        view.getContext()?.let {

            val dialog = ConfirmDeleteDialog(it, ConfirmDeleteDialog.DeleteDialogType.CARD_VERIFICATION)
            dialog.setCard(mOrchestrator.card)
            dialog.setListener(this)
            dialog.show()

            view.hideLoading()
        }
    }

    fun showCardVerification(){
        showCardBrandTitle(mOrchestrator.enrollmentData.cardBrand)
        view.apply {
            hideLoading()
            showCardInput()
        }
    }

    fun requestAlias(){
        // Terms are always sent as accepted.
        mOrchestrator.goToNextStep(
            EnrollmentCreateAliasData(
                nextStep = EnrollmentData.StepType.GET_ALIAS,
                acceptedTerms = true
            )
        )
    }

    fun onSmsTimerTick() {

    }

    fun onSmsTimerFinished() {

    }

    /** ConfirmDeleteListener implementation*/
    override fun onVerificationDismissed(type: ConfirmDeleteDialog.DeleteDialogType?) {
        // Any dismissal type, including null, ends the step the same way.
        mOrchestrator.applySecurityConfig(false)
    }

    /** TextWatcher implementation*/
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Kotlin's toString on a null CharSequence gives the four-letter text "null", so submit
        // stays off. Example: "1234" disables, "12345" enables, "123456" disables again.
        otpCode = s.toString()
        view.setSubmitEnabled(otpCode.length == 5)
    }
}
