/*
 * Submits the new password as the SAVE_NEW_PASSWORD recovery step and reports Loading, then
 * Success or Error. The state type is Any, and the only values set here are the four
 * UpdatePassword objects.
 */
package com.evverel.sfc.feature.onboarding.recoverpassword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shared.BaseViewModel3
import shared.RecoveryRequest
import app.payment2.TransactionState as RecoveryResponse
import session5.RecoveryStep as RecoveryType
import shared.UpdatePasswordError
import shared.UpdatePasswordIdle
import shared.UpdatePasswordLoading
import shared.UpdatePasswordSuccess
import common.UseCase

class RecoverPasswordUpdateViewModel(
    private val recoverPasswordUseCase: UseCase<RecoveryRequest.Params, RecoveryResponse>,
) : BaseViewModel3<RecoverPasswordUpdateIntent, Any>(
    initialState = UpdatePasswordIdle,
) {

    override fun handleIntent(intent: RecoverPasswordUpdateIntent) {
        when (intent) {
            is RecoverPasswordUpdateIntent.Submit -> submitNewPassword(intent)
        }
    }

    private fun submitNewPassword(intent: RecoverPasswordUpdateIntent.Submit) {
        setState(UpdatePasswordLoading)
        viewModelScope.launch {
            // The channel is always sent empty. The user's code goes in securityCode, not in
            // activationCode as in code validation.
            val params = RecoveryRequest.Params(
                recoveryType = RecoveryType.SAVE_NEW_PASSWORD,
                channel = "",
                destination = intent.destination,
                accountDescription = intent.accountIdentifier,
                securityCode = intent.code,
            )
            recoverPasswordUseCase.execute(params)
                .onSuccess(::emitSuccess)
                .onFailure(::emitError)
        }
    }

    /**
     * The response content is not read, so any success yields the same state.
     */
    private fun emitSuccess(response: RecoveryResponse) {
        setState(UpdatePasswordSuccess)
    }

    /**
     * Every failure maps to UpdatePasswordError without inspecting its cause.
     */
    private fun emitError(error: Throwable) {
        setState(UpdatePasswordError)
    }
}
