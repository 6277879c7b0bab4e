/*
 * Saves a new password as the SAVE_NEW_PASSWORD recovery step and exposes the outcome as a state.
 * A save intent moves the state from idle to loading. When the use case returns, the state becomes
 * successful or unsuccessful.
 */
package ui

import androidx.lifecycle.viewModelScope
import app.payment2.TransactionState
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch
import session5.RecoveryStep
import session5.RecoveryStepSubmitter
import usecase2.SuspendUseCase

class ResetPasswordViewModel(
    private val recoverPasswordUseCase:
    SuspendUseCase<RecoveryStepSubmitter.RecoveryStepRequest, TransactionState>
) : StateViewModel<ResetPasswordIntent, Any>(IdleState) {
    private fun saveNewPassword(intent: ResetPasswordIntent.SaveNewPassword) {
        setState(LoadingState2)
        viewModelScope.launch {
            val result = recoverPasswordUseCase.executeSuspend(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = RecoveryStep.SAVE_NEW_PASSWORD,
                    email = intent.email,
                    transactionId = intent.transactionId,
                    password = intent.password,
                )
            )
            result.onSuccess { response -> applySuccessState(response) }
            // Exactly one of these two lines acts on a given Result.
            result.exceptionOrNull()?.let { applyErrorState(it) }
        }
    }
    private fun applySuccessState(response: TransactionState) {
        setState(SuccessfulState)
    }
    private fun applyErrorState(throwable: Throwable) {
        // Every failure leads to the same state, whatever its cause.
        setState(UnsuccessfulState)
    }

    override fun onIntent(intent: ResetPasswordIntent) {
        // The when covers every subtype of the sealed intent, so adding an intent type requires a
        // branch here.
        when(intent) {
            is ResetPasswordIntent.SaveNewPassword -> saveNewPassword(intent)
        }
    }
}
