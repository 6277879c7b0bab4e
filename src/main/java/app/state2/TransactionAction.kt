/*
 * Defines one action that submits a transaction by id, OTP type and channel.
 */
package app.state2

import session5.OtpLoginUseCase.OtpType

sealed interface TransactionAction {
    class SubmitTransaction(
        val transactionId: String,
        val type: OtpType,
        val channel: String
    ) : TransactionAction
}
