/*
 * Validates a recovery code and turns the outcome into screen states. A SubmitCode intent stores
 * its channel and shows Loading. It then calls the shared recovery use case inside viewModelScope
 * with the VALIDATE_OTP step, the destination, the code and the account identifier. Success yields
 * Validated with the stored channel and the response transactionId. Rate-limit and
 * invalid-credential failures get their own states, and other failures reach Error through
 * consumeOnce.
 */
package com.evverel.sfc.feature.onboarding.recoverpassword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import auth.AuthException as Activation
import auth.consumeOnce
import shared.BaseViewModel3
import shared.RecoveryRequest
import app.payment2.TransactionState as RecoveryResponse
import session5.RecoveryStep as RecoveryType
import common.UseCase

class RecoverPasswordCodeValidationViewModel(
    private val recoverPasswordUseCase: UseCase<RecoveryRequest.Params, RecoveryResponse>,
) : BaseViewModel3<RecoverPasswordCodeValidationIntent, RecoveryCodeValidationState>(
    initialState = RecoveryCodeValidationState.Idle,
) {

    // Se conserva para el estado emitido tras validar el código
    private var channel: String = ""

    override fun handleIntent(intent: RecoverPasswordCodeValidationIntent) {
        when (intent) {
            is RecoverPasswordCodeValidationIntent.SubmitCode -> submit(intent)
        }
    }

    private fun submit(intent: RecoverPasswordCodeValidationIntent.SubmitCode) {
        // The channel is kept in the field because the success callback builds Validated from this
        // field, not from the intent.
        channel = intent.channel
        setState(RecoveryCodeValidationState.Loading)
        viewModelScope.launch {
            val params = RecoveryRequest.Params(
                recoveryType = RecoveryType.VALIDATE_OTP,
                channel = intent.channel,
                destination = intent.destination,
                activationCode = intent.code,
                accountDescription = intent.accountIdentifier,
            )
            recoverPasswordUseCase.execute(params)
                .onSuccess { result ->
                    setState(RecoveryCodeValidationState.Validated(channel, result.transactionId))
                }
                .onFailure { error ->
                    if (error is Activation.RateLimitedException) {
                        setState(RecoveryCodeValidationState.RateLimited)
                        // The handled flag is set before consumeOnce receives this same error.
                        error.handled = true
                    }
                    if (error is Activation.InvalidCredentialsException) {
                        setState(RecoveryCodeValidationState.InvalidCode)
                        // Because both known failure types are marked here, they are already
                        // flagged when consumeOnce runs. Any other error type reaches consumeOnce
                        // unmarked.
                        error.handled = true
                    }
                    error.consumeOnce { setState(RecoveryCodeValidationState.Error) }
                }
        }
    }
}
