/*
 * Turns a change confirmed by OTP into an AuthRequest, sends it through the repository's
 * sendFeedback and returns that Result unchanged.
 */
package domain.usecase

import api.call.ActivationMessage
import app.action.ActionType
import app.request.AuthRequest
import app.rewards2.AccountRepository

class UpdateProfileUseCase(
    private val sessionRepository: AccountRepository
) {
    
    /**
     * Fields every call must supply, copied into the request as they are; type is sent as its
     * toString() text.
     */
    data class Params(
        val clientId: String,
        val deviceId: String,
        val email: String,
        val type: ActionType,
        val transactionId: String,
        val otp: String
    )
    
    suspend fun execute(
        params: Params,
        additionalFields: Map<String, Any> = emptyMap()
    ): Result<ActivationMessage> {
        /**
         * Optional fields are looked up by key; a missing key or a wrongly typed value, such as
         * the String "true" for fingerPrintConfig, becomes null without any error.
         */
        val request = AuthRequest(
            clientId = params.clientId,
            deviceId = params.deviceId,
            email = params.email,
            type = params.type.toString(),
            otp = params.otp,
            transactionId = params.transactionId,
            fingerPrintConfig = additionalFields["fingerPrintConfig"] as? Boolean ?: null,
            newEmail = additionalFields["newEmail"] as? String,
            newPhone = additionalFields["newPhone"] as? String,
            newPin = additionalFields["newPin"] as? String,
            newPinBis = additionalFields["newPinBis"] as? String
        )
        
        return sessionRepository.sendFeedback(request)
    }

    /** The presenters' name for [execute]. */
    suspend operator fun invoke(params: Params, additionalFields: Map<String, Any> = emptyMap()) =
        execute(params, additionalFields)
}
