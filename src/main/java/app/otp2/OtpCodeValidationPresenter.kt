/*
 * Drives an OTP screen for profile changes, device activation and cheque operations.
 * bindOperationType must run first: it stores the action, copies its data into fields, and picks
 * the label, the destination shown and whether the resend button is visible. For every action
 * except ChequeAction it then requests a code at once. requestOtpCode keeps the transactionId
 * returned by the request in sessionToken, and validateOtpCode needs that token before it sends
 * anything; for ChequeAction the token comes from the action itself. Validation goes through the
 * profile update use case with extra fields per action, or, for cheques, through
 * GiveSelnoraUseCase, and the outcome is sent to the FeedbackView.
 */
package app.otp2

import android.util.Log
import analytics2.AnalyticsTracker
import api.call.ActivationMessage
import app.action.ActionType
import app.action.ActionType.ActivateDevice
import app.action.ActionType.ChangeEmail
import app.action.ActionType.ChangePhone
import app.action.ActionType.ChangePin
import app.action.ActionType.ChequeAction
import app.barcode.AppUtils
import app.amount.AmountView as FeedbackView
import app.repository3.AlsavikRepository
import app.repository3.MyAccountManager
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import com.vellarix.crfmobile.R
import domain.usecase.RequestOtpUseCase
import domain.usecase.UpdateProfileUseCase
import domain.usecase.UpdateProfileUseCase.Params as ConfirmOtpParams
import alsavik.usecase.GiveSelnoraUseCase
import presenter.BasePresenter

class OtpCodeValidationPresenter(
    private val requestOTPCodeUseCase: RequestOtpUseCase,
    private val validateOTPCodeUseCase: UpdateProfileUseCase,
    private val mMyAccountManager: MyAccountManager,
    private val giveSelnoraUseCase: GiveSelnoraUseCase,
    private val alsavikRepository: AlsavikRepository,
) : BasePresenter<FeedbackView>() {

    /**
     * Filled by requestOtpCode from the account manager's session token, then sent as the phone
     * and clientId. It stays null until requestOtpCode has run.
     */
    private var storedPhone: String? = null
    private var email: String? = null
    /**
     * Reading this before bindOperationType throws UninitializedPropertyAccessException, so
     * requestOtpCode and validateOtpCode both depend on that call coming first.
     */
    private lateinit var operationType: ActionType
    /**
     * Holds the transactionId from the last successful code request, or from a ChequeAction. While
     * it is null or blank, validateOtpCode returns without sending.
     */
    private var sessionToken: String? = null
    private var amount = 0.0
    /**
     * Only a ChequeAction sets this, to the action's phone. fetchSelnora receives it as clientId.
     */
    var reference = ""
        private set
    private var description: String = ""
    private var newValue: String = ""
    /**
     * Only a ChequeAction sets this, to its amountType. It is passed to showAmountType and to both
     * funnel analytics events.
     */
    var flowId = ""
        private set

    /**
     * A failure without a message falls back to a fixed Spanish text. A success is handed to
     * handleValidationResponse.
     */
    private fun onValidateResult(result: Result<ActivationMessage>) {
        result.onFailure { view?.showError(it.message ?: "Error al validar el codigo") }
            .onSuccess { handleValidationResponse(it) }
    }

    /**
     * Keeps the domain and masks the local part according to its length, so short names still hide
     * at least one character.
     */
    private fun maskEmail(email: String): String {
        val parts = email.split("@")
        if (parts.size == 2) {
            val name = parts[0]
            val domain = parts[1]
            // Aplicar lógica para enmascarar el nombre
            val maskedName = when {
                name.length == 1 -> "*@$domain"
                name.length == 2 -> "${name[0]}*@$domain"
                name.length == 3 -> "${name[0]}*${name[2]}@$domain"
                name.length == 4 -> "${name[0]}**${name[3]}@$domain"
                name.length > 4 -> "${name.take(2)}${"*".repeat(name.length - 4)}${name.takeLast(2)}@$domain"
                else -> email // En caso de que el nombre sea vacío
            }
            return maskedName
        }
        // When the input does not split into exactly two parts on "@", for example with no "@" or
        // with two, it is returned unmasked.
        return email
    }

    private fun handleValidationResponse(response: ActivationMessage?) {
        // A null response produces no feedback at all.
        if (response != null) {
            // A finished activation or an empty user message counts as success and shows the retry
            // state. Any other message is shown as an error.
            if (response.finishActivate || response.messageUser == "") {
                view?.hideProgress()
                view?.showRetry()
            } else {
                view?.showError(response.messageUser)
            }
        }
    }

    fun bindOperationType(operationType: ActionType, view: FeedbackView) {
        this.operationType = operationType

        // Every action except ActivateDevice takes the email from the current client. A null email
        // makes requestOtpCode return without requesting a code.
        when (operationType) {
            is ChangeEmail -> { email = MyAccountManager.getCurrentClient()?.customer?.email }
            is ChangePhone -> { email = MyAccountManager.getCurrentClient()?.customer?.email }
            is ChangePin -> { email = MyAccountManager.getCurrentClient()?.customer?.email }
            is ActivateDevice -> { email = operationType.email  }
            is ChequeAction -> {
                email = MyAccountManager.getCurrentClient()?.customer?.email
                amount = operationType.amount
                reference = operationType.phone
                description = operationType.profileId
                newValue = operationType.chequeNumber
                sessionToken = operationType.transactionId
                flowId = operationType.amountType
            }
        }

        // These when expressions have no else branch, so they compile only while these five
        // subtypes cover ActionType. A new subtype must be added to each of them.
        val messageOtpFragment = when (operationType) {
            is ChangeEmail -> R.string.otp_fragment_message_change_email
            is ChangePhone -> R.string.otp_fragment_message_change_personal_data
            is ChangePin -> R.string.otp_fragment_message_change_pin
            is ActivateDevice -> R.string.otp_fragment_message_activate_device
            is ChequeAction -> R.string.otp_fragment_message_selnora
        }

        // The destination shown is a phone number for ChangeEmail and ChequeAction and an email
        // for the other actions.
        val destinationMessageOtp = when (operationType) {
            is ActivateDevice -> {
                email
            }

            is ChangeEmail -> {
                MyAccountManager.getCurrentClient()?.customer?.phoneNumber
            }

            is ChangePhone -> {
                MyAccountManager.getCurrentClient()?.customer?.email
            }

            is ChangePin -> {
                MyAccountManager.getCurrentClient()?.customer?.email
            }

            is ChequeAction -> {
                MyAccountManager.getCurrentClient()?.customer?.phoneNumber
            }
        }

        // Only ChangeEmail hides the resend-code button.
        val isVisibleBtnResendCode = when (operationType) {
            is ChangeEmail -> false
            is ChangePhone -> true
            is ChangePin -> true
            is ActivateDevice -> true
            is ChequeAction -> true
        }

        view.setButtonVisible(isVisibleBtnResendCode)

        // Only ChangePhone shows a masked email. Every other destination goes through
        // maskDocumentNumber, and a null result becomes an empty label.
        if (operationType is ChangePhone && destinationMessageOtp != null) {

            view.setLabelText(messageOtpFragment, maskEmail(destinationMessageOtp))
        } else {
            var maskedPhone = AppUtils.maskDocumentNumber(destinationMessageOtp)
            view.setLabelText(messageOtpFragment, maskedPhone ?: "")
        }

        // A ChequeAction already carries its transactionId in sessionToken, so no code is
        // requested here.
        if (operationType !is ChequeAction)
            requestOtpCode()
    }

    fun requestOtpCode() {
        // A missing session token becomes "" and ends the request at the blank check below.
        val tokenUser = mMyAccountManager.getSessionToken() ?: ""
        storedPhone = tokenUser

        if (storedPhone.isNullOrBlank()) return

        if (email.isNullOrBlank()) return

        launchWithView {
            val result = requestOTPCodeUseCase(
                phone = storedPhone!!,
                deviceId = AppUtils.getDeviceId(),
                email = email!!,
                actionType = operationType
            )
            // Each successful request replaces sessionToken, so only the most recently sent code's
            // transactionId is used for validation.
            result
                .onSuccess { sessionToken = it.transactionId }
                .onFailure { view?.showMessage(it.message ?: "Error al solicitar el codigo") }
        }
    }

    fun validateOtpCode(otpCode: String) {
        launchWithView {

            val token = sessionToken
            // Without a transactionId from a successful request (or from ChequeAction), validation
            // silently does nothing. An email that is null because the current client has none
            // is sent as an empty string.
            if (token.isNullOrBlank()) return@launchWithView

                Log.i("qwq", "OtpCodeValidationPresenter.131.   --- ${operationType} ---\n --- operationType ---___ \n")

            // On the ChequeAction path storedPhone is still null, so the session token is read
            // again here.
            val phone = storedPhone ?: mMyAccountManager.getSessionToken() ?: ""

            val confirmOtpParams = ConfirmOtpParams(
                clientId = phone, deviceId = AppUtils.getDeviceId(), email = email ?: "",
                type = operationType, transactionId = token, otp = otpCode
            )

            // Copying operationType into a local val lets the branches smart-cast it and read
            // subtype fields such as value.
            when (val operation = operationType) {
                is ChangePhone -> {
                    onValidateResult(
                        validateOTPCodeUseCase(
                            confirmOtpParams,
                            mapOf(
                                "newPhone" to (operation.value)
                            )
                        )
                    )
                }
                is ActivateDevice -> {
                    onValidateResult(validateOTPCodeUseCase(confirmOtpParams))
                }
                is ChangePin -> {
                    onValidateResult(
                        validateOTPCodeUseCase(
                            confirmOtpParams,
                            mapOf(
                                "newPin" to (operation.value),
                                "newPinBis" to (operation.value),
                                "fingerPrintConfig" to (operation.fingerPrintConfig)
                            )
                        )
                    )
                }

                is ChangeEmail -> {
                    onValidateResult(
                        validateOTPCodeUseCase(
                            confirmOtpParams,
                            mapOf(
                                "newEmail" to (operation.value)
                            )
                        )
                    )
                }

                is ChequeAction -> {
                    // Starts a second launch inside the first one and shows loading through that
                    // block's receiver before the cheque call.
                    launchWithView { val loadingView = this
                        loadingView.showLoading()
                        // The field names swap here: description is sent as listPartnerId,
                        // newValue as reference, and reference as clientId. flowId and endpoint
                        // come from the repository session, not from the action.
                        val resultSelnoRa = giveSelnoraUseCase.fetchSelnora(
                            amount = amount,
                            listPartnerId = description,
                            reference = newValue,
                            clientId = reference,
                            chatbotId = "",
                            otpCode = otpCode,
                            deviceId = AppUtils.getDeviceId(),
                            tokenOtp = sessionToken ?: "",
                            flowId = alsavikRepository.session.profileId ?: "",
                            endpoint = alsavikRepository.session.customer?.email ?: ""
                        )

                        resultSelnoRa.onSuccess {
                            val chequeRespone = it
                            // The repository is told about the completed operation before the view
                            // moves on with flowId and the progress event is sent.
                            alsavikRepository.onSelnoraGiven()
                            view?.showAmountType(flowId)

                            AnalyticsTracker.sendFunnelEvent(
                                "funnel_progress",
                                "send_selnora",
                                "3_verify_otp_code",
                                flowId
                            )
                        }.onFailure { throwable ->
                            view?.hideLoading()

                            // An empty or missing failure message means there is no body to parse,
                            // so a generic cheque error is shown. Any other message is read as a JSON
                            // GiveSelnoraResponse; a message that is not JSON is treated as having
                            // no code and shows the generic cheque error.
                            if (throwable.message.isNullOrEmpty()) {
                                view?.showSelnoraError("")
                            } else {
                                val chequeResponeError = runCatching { Gson().fromJson(
                                    throwable.message,
                                    GiveSelnoraResponse::class.java
                                ) }.getOrNull()
                                // Only code "F-083" is shown as a wrong-code error, with a fixed
                                // Spanish fallback text, and reported as an OTP funnel error.
                                if (chequeResponeError?.code == "F-083") {
                                    view?.showError(
                                        chequeResponeError?.message
                                            ?: "Error al introducir el codigo enviado."
                                    )

                                    AnalyticsTracker.sendFunnelErrorEvent(
                                        "funnel_error",
                                        "send_selnora",
                                        "3_verify_otp_code",
                                        flowId,
                                        "error_otp_code"
                                    )
                                } else {
                                    // Any other code, or a body that could not be parsed, shows
                                    // the cheque error with the parsed message, or with an empty
                                    // one.
                                    view?.showSelnoraError(chequeResponeError?.message ?: "")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
