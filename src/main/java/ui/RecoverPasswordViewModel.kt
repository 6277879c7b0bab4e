/*
 * Runs a two-step password recovery. First, an email submission returns a transaction id and the
 * delivery channels, which are shown as a list. Then a code request sends the chosen channel
 * together with that id and the step returned earlier, and shows the selected channel's details.
 * Both calls go through the same suspend use case, launched in viewModelScope. Failures map to
 * either a rate-limit state or a generic unavailable state. The fields email, destination and
 * flowType are written by the first step and read by the second, so a code request depends on an
 * earlier successful email step.
 */
package ui

import auth.AuthException
import auth.consumeOnce
import androidx.lifecycle.viewModelScope
import app.ui.components.ChannelOption
import app.ui.components.DeliveryChannel
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase
import app.payment2.TransactionState
import session5.RecoveryStep
import session5.RecoveryStepSubmitter.RecoveryStepRequest
import app.viewmodel.StateViewModel

internal class RecoverPasswordViewModel(
    private val recoverPasswordUseCase: SuspendUseCase<RecoveryStepRequest, TransactionState>
) : StateViewModel<RecoverPasswordIntent, Any>(LoadingState) {

    private var email = ""
    private var destination = ""
    /**
     * This starts at the first step and is replaced by the response's nextStep when present, so
     * the code request uses whichever step the server named.
     */
    private var flowType = RecoveryStep.RECOVER_PASSWORD

    private fun show2FAMethods(result: TransactionState) {
        // The transaction id from step one is sent back with the chosen channel when a code is requested.
        destination = result.transactionId
        // A null nextStep keeps the previous flowType.
        result.nextStep?.let { flowType = it }
        // Null channels become an empty list, so an empty ChannelList is shown. For example, "SMS"
        // maps to DeliveryChannel.SMS, and any unrecognised string maps to OTHER.
        val channels = (result.channels ?: emptyList()).map {
            ChannelOption(
                it.data,
                when (it.channel) {
                    "SMS" -> DeliveryChannel.SMS
                    "EMAIL" -> DeliveryChannel.EMAIL
                    else -> DeliveryChannel.OTHER
                }
            )
        }
        setState(ChannelList(channels))
    }

    private fun showRecoverSuccess(data: TransactionState) {
        val destination = destination
        setState(
            ChannelDetails(
                channelValue = data.channelSelected?.data ?: "",
                transactionId = destination,
                channel = data.channelSelected?.channel ?: ""
            )
        )
    }

    private fun submitEmail(intent: RecoverPasswordIntent.EmailInput) {
        viewModelScope.launch {
            email = intent.email
            recoverPasswordUseCase.executeSuspend(
                RecoveryStepRequest(
                    step = RecoveryStep.RECOVER_PASSWORD,
                    email = email
                )
            ).onSuccess {
                show2FAMethods(it)
            }.onFailure {
                onRecoverFailure(it)
            }
        }
    }

    private fun onRecoverFailure(throwable: Throwable) {
        if (throwable is AuthException.RateLimitedException) {
            setState(TooManyAttemptsState)
            throwable.handled = true
        }
        // Falls back to the generic error only if the failure was not handled above
        throwable.consumeOnce {
            setState(ServiceNotAvailableState)
        }
    }

    private fun requestCode(intent: RecoverPasswordIntent.RequestCode) {
        // Loading shows until the result is set, as ChannelDetails on success or by
        // onRecoverFailure on error.
        setState(LoadingState)
        viewModelScope.launch {
            recoverPasswordUseCase.executeSuspend(
                RecoveryStepRequest(
                    step = flowType,
                    email = email,
                    transactionId = destination,
                    channel = intent.chanel
                )
            ).onSuccess {
                showRecoverSuccess(it)
            }.onFailure {
                onRecoverFailure(it)
            }
        }
    }

    override fun handleIntent(intent: RecoverPasswordIntent) {
        // The two checks are independent, and each intent class matches only its own branch.
        if (intent is RecoverPasswordIntent.EmailInput) {
            submitEmail(intent)
        }
        if (intent is RecoverPasswordIntent.RequestCode) {
            requestCode(intent)
        }
    }
}
