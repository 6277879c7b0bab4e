/*
 * Drives the form for giving a cheque amount to a phone number and sends the transfer.
 * loadCheckZum reads the amount bounds from the repository. The slider path (setPercentage) and
 * the typed path (setAmountText) both write the same amount. The phone, amount and acceptance
 * checks feed isFormValid, and every setter pushes that flag to the view through setProcessing.
 * sendSelnora then runs the use case in a main-thread coroutine and turns its result into view
 * calls and analytics funnel events.
 */
package app.selnora

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import app.repository3.AlsavikRepository
import app.barcode.AppUtils
import app.barcode.FormValidator
import app.payment.view.PaymentStatusView
import app.session.AppSession
import analytics2.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import alsavik.usecase.GiveSelnoraUseCase
import presenter.BasePresenter3
import text.format.formatAmount
import kotlin.math.roundToInt

class SelnoraAmountPresenter(
    private val giveSelnoraUseCase: GiveSelnoraUseCase,
    private val alsavikRepository: AlsavikRepository
) : BasePresenter3<PaymentStatusView>() {
    /**
     * Upper bound of the allowed amount, in euros; it stays 200.0 until loadCheckZum replaces it.
     */
    var totalAmount: Double = 200.0
        private set
    private var accepted: Boolean = false
    private var amount: Double = 0.0
    private var minAmount: Double = 0.0
    var minAmountInt: Int = 0
        private set
    private var phoneNumber: String = ""
    /**
     * While true, setPercentage recomputes the amount from the slider; setAmountText clears it so
     * the next slider callback leaves the typed amount alone.
     */
    private var amountEdited: Boolean = true
    /**
     * Cap applied to typed amounts only; null means no cap.
     */
    var maxAgoraAmount: Double? = null
        private set

    private var phoneValid: Boolean = false
    private var amountValid: Boolean = false

    private val isFormValid: Boolean
        get() = phoneValid && amountValid && accepted

    /**
     * The range is inclusive at both ends, so with minAmount 10 and totalAmount 50, both 10 and 50
     * pass and the view gets step 1.
     */
    private fun isAmountValid(): Boolean {
        val valid = amount in minAmount..totalAmount
        getView()?.showStatusStep(if (valid) 1 else -1)
        return valid
    }

    /**
     * Reports 0 to the view until exactly nine characters are typed, then 1 if they are all
     * numeric and -1 otherwise, so partial input never shows as an error.
     */
    private fun isPhoneValid(): Boolean {
        val valid = FormValidator.isNumeric(phoneNumber) && phoneNumber.isNotEmpty()
                && phoneNumber.length == 9
        if (phoneNumber.length == 9) getView()?.showPaymentState(if (valid) 1 else -1)
        else getView()?.showPaymentState(0)
        return valid
    }

    fun setPhoneNumber(newPhoneNumber: String) {
        this.phoneNumber = newPhoneNumber
        phoneValid = isPhoneValid()
        getView()?.setProcessing(isFormValid)
    }

    /**
     * Linear mapping from 0..100 onto minAmount..totalAmount: with min 10, total 50 and 25
     * percent, amount = 10 + 0.25 * 40 = 20.
     */
    fun setPercentage(percentage: Int) {
        if (amountEdited) {
            amount = minAmount + (percentage / 100.0) * (totalAmount - minAmount)
            getView()?.showAmount(amount.toString().formatAmount() + " €", true)
        }
        amountEdited = true
        getView()?.setProcessing(isFormValid)
    }

    /**
     * Must run before the amount setters, since they depend on minAmount and totalAmount. Cents
     * become euros, so 12345 gives 123.45. A missing cheque amount collapses the range to
     * minAmount.
     */
    fun loadCheckZum() {
        minAmount = alsavikRepository.getAlsavik()?.checkZum?.minAmount?.toDouble() ?: 0.0
        minAmountInt = alsavikRepository.getAlsavik()?.checkZum?.minAmount ?: 0
        totalAmount = alsavikRepository.getAlsavik()?.check?.amountInCents?.toDouble()
            ?.div(100) ?: minAmount

        maxAgoraAmount = alsavikRepository.getAlsavik()?.checkZum?.maxAgoraAmount
    }

    /**
     * Input that does not parse keeps the previous amount. A value above maxAgoraAmount is clamped
     * to it. With min 10, total 50 and input 20, the slider shows (20 - 10) / 40 * 100 = 25.
     */
    fun setAmountText(newAmountString: String, showAllDigit: Boolean) {
        amount = try {
            val amount = newAmountString.toDouble()
            val maxAgoraAmount = this.maxAgoraAmount
            if (maxAgoraAmount != null && amount > maxAgoraAmount) maxAgoraAmount else amount
        } catch (e: Exception) {
            this.amount
        }
        amountValid = isAmountValid()
        amountEdited = false
        // Inverse of the slider mapping; when totalAmount equals minAmount the range is empty
        // and the slider shows 0.
        val percentage = if (totalAmount != minAmount)
            (amount - minAmount) / (totalAmount - minAmount) * 100 else 0.0
        getView()?.showProgress(percentage.roundToInt())
        getView()?.showAmount(amount.toString().formatAmount() + "€", showAllDigit)
        getView()?.setProcessing(isFormValid)
    }

    fun setAccepted(status: Boolean) {
        this.accepted = status
        getView()?.setProcessing(isFormValid)
    }

    /**
     * The partial or total label in every event comes from an exact comparison of amount with
     * totalAmount.
     */
    fun sendSelnora() {
        GlobalScope.launch(Dispatchers.Main) {
            getView()?.showLoading()
            // Both non-null assertions throw inside the coroutine if the customer has no club card
            // or the cheque has no number.
            val tokenFid = alsavikRepository.session.fidelityCardNumber!!
            val chequeNumber = alsavikRepository.getAlsavik()?.check?.chequeNumber!!
            val mall: String = ""
            val uuid: String = AppUtils.getDeviceId()

            val clientId: String = alsavikRepository.session.profileId ?: ""
            val clientEmail: String = alsavikRepository.session.customer?.email ?: ""

            // No OTP yet: the service validates the transfer and answers its transactionId.
            giveSelnoraUseCase.fetchSelnora(
                amount, tokenFid, chequeNumber, phoneNumber, mall,
                null, uuid, null, clientId, clientEmail
            )
                .onFailure { error ->
                    if (error.message == "") {
                        getView()?.showErrorCode("")
                        AnalyticsTracker.sendFunnelErrorEvent(
                            "funnel_error", "send_selnora", "2_add_number_phone",
                            if (amount == totalAmount) "total_amount" else "partial_amount",
                            "service_not_availible"
                        )
                    } else {
                        // Any other failure message is parsed as a JSON GiveSelnoraResponse whose
                        // code picks the analytics error category.
                        val errorResponse =
                            Gson().fromJson(error.message, GiveSelnoraResponse::class.java)
                        val errorCode = errorResponse.code

                        getView()?.showErrorCode(errorResponse.message)
                        // The F-086 code gets its own category, a fixed set of other F-08x codes
                        // map to error_requirements, and any unknown code counts as
                        // service_not_availible.
                        val error = when (errorCode) {
                            "F-082", "F-084", "F-085", "F-087",
                            "F-088", "F-089" -> "error_requirements"

                            "F-086" -> "error_code"
                            else -> "service_not_availible"
                        }
                        AnalyticsTracker.sendFunnelErrorEvent(
                            "funnel_error", "send_selnora", "2_add_number_phone",
                            if (amount == totalAmount) "total_amount" else "partial_amount",
                            error
                        )
                    }
                }
                .onSuccess { it ->
                    if (it.code.isNullOrEmpty()) {
                        getView()?.showErrorCode(it.code)
                    } else if (it.code == "OK") {
                        // Only an OK code shows the receipt; a missing transactionId is passed on
                        // as an empty string.
                        getView()?.showTransferReceipt(
                            amount, phoneNumber,
                            tokenFid,
                            alsavikRepository.getAlsavik()?.check?.chequeNumber!!,
                            it.transactionId ?: "",
                            if (amount == totalAmount) "total_amount" else "partial_amount"
                        )

                        AnalyticsTracker.sendFunnelEvent(
                            "funnel_progress", "send_selnora", "2_add_number_phone",
                            if (amount == totalAmount) "total_amount" else "partial_amount"
                        )
                    } else {
                        // Any non-OK code is shown to the user and sent as a funnel_error through
                        // the plain funnel event call.
                        getView()?.showErrorCode(it.code)
                        AnalyticsTracker.sendFunnelEvent(
                            "funnel_error", "send_selnora", "2_add_number_phone",
                            if (amount == totalAmount) "total_amount" else "partial_amount"
                        )
                    }
                }
        }
    }

    /**
     * Read from the app config on each access, giving an empty string when no selnora legal text
     * is configured.
     */
    val legalText: String
        get() = AppSession.getInstance().getAppConfig()?.selnora?.legalText1
            ?: ""
}
