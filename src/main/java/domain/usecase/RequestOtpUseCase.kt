/*
 * Wraps one repository call: the caller's ids, email and action type become an OtpRequest, and the
 * Result from submitRequest is passed back unchanged.
 */
package domain.usecase

import app.action.ActionType
import app.otp.OtpRequest
import app.payment2.TransactionRequest
import app.rewards2.AccountRepository

class RequestOtpUseCase(
    private val sessionRepository: AccountRepository
) {
    suspend fun execute(
        clientId: String,
        deviceId: String,
        email: String,
        type: ActionType
    ): Result<TransactionRequest> {
        // The action type is sent as its toString() text, so any change to that text changes the
        // request.
        val request = OtpRequest(clientId, deviceId, email, type.toString())
        return sessionRepository.submitRequest(request)
    }

    /** The presenters' name for [execute]: the session token goes as the client id. */
    suspend operator fun invoke(phone: String, deviceId: String, email: String, actionType: ActionType) =
        execute(phone, deviceId, email, actionType)
}
