/*
 * Drives a two-step password recovery: first it loads the delivery methods for a chosen channel,
 * then it submits a code over that channel. Step one stores the chosen method and calls the shared
 * use case. From the response it keeps the destination and the next recovery step, then emits
 * MethodsLoaded. Step two reuses those three fields, so SelectMethod must succeed before
 * SubmitCode, or the request carries empty strings and RECOVER_PASSWORD. Every step-one failure
 * gives Error, while in step two rate limiting has its own state.
 */
package com.evverel.sfc.feature.onboarding.recoverpassword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import auth.AuthException as Activation
import auth.consumeOnce
import shared.BaseViewModel3
import app.ui.components.DeliveryChannel
import app.ui.components.ChannelOption as RecoveryMethodItem
import shared.RecoveryRequest
import app.payment2.TransactionState as RecoveryResponse
import session5.RecoveryStep as RecoveryType
import common.UseCase

class RecoverPasswordMethodViewModel(
    private val recoverPasswordUseCase: UseCase<RecoveryRequest.Params, RecoveryResponse>,
) : BaseViewModel3<RecoverPasswordMethodIntent, RecoverPasswordMethodState>(
    initialState = RecoverPasswordMethodState.Idle,
) {

    // Estado interno entre paso 1 (selección) y paso 2 (envío de código)
    private var selectedMethod: String = ""
    private var maskedDestination: String = ""
    /**
     * Starts at RECOVER_PASSWORD and is replaced only by a non-null nextStep. Step two sends
     * whatever value it holds.
     */
    private var recoveryType: RecoveryType = RecoveryType.RECOVER_PASSWORD

    override fun handleIntent(intent: RecoverPasswordMethodIntent) {
        when (intent) {
            is RecoverPasswordMethodIntent.SelectMethod -> handleSelectMethod(intent)
            is RecoverPasswordMethodIntent.SubmitCode -> submitCode(intent)
        }
    }

    // ── PASO 1 ──────────────────────────────────────────────────────────────────

    private fun handleSelectMethod(intent: RecoverPasswordMethodIntent.SelectMethod) {
        viewModelScope.launch {
            selectedMethod = intent.method
            val params = RecoveryRequest.Params(
                recoveryType = recoveryType,
                channel = selectedMethod,
            )
            recoverPasswordUseCase.execute(params)
                .onSuccess(::handleMethodsLoaded)
                .onFailure(::emitError)
        }
    }

    // El servidor retornó el destino, el tipo de recuperación y los métodos disponibles.
    private fun handleMethodsLoaded(response: RecoveryResponse) {
        // The destination kept for step two comes from the response transactionId.
        maskedDestination = response.transactionId
        response.nextStep?.let { recoveryType = it }

        // Null channels give an empty list, so MethodsLoaded is still emitted with no items.
        // Matching is exact: "SMS" gives SMS, while "sms" or any other string gives OTHER.
        val displayMethods = (response.channels ?: emptyList()).map { method ->
            RecoveryMethodItem(
                title = method.data,
                type = when (method.channel) {
                    "SMS" -> DeliveryChannel.SMS
                    "EMAIL" -> DeliveryChannel.EMAIL
                    else -> DeliveryChannel.OTHER
                },
            )
        }

        setState(RecoverPasswordMethodState.MethodsLoaded(methods = displayMethods))
    }

    /**
     * The cause is ignored, so every step-one failure yields the same Error state.
     */
    private fun emitError(error: Throwable) {
        setState(RecoverPasswordMethodState.Error)
    }

    // ── PASO 2 ──────────────────────────────────────────────────────────────────

    private fun submitCode(intent: RecoverPasswordMethodIntent.SubmitCode) {
        // Step two resets to Idle, not to a loading state, before the request starts.
        setState(RecoverPasswordMethodState.Idle)
        viewModelScope.launch {
            val params = RecoveryRequest.Params(
                recoveryType = recoveryType,
                channel = selectedMethod,
                destination = maskedDestination,
                activationCode = intent.code,
            )
            recoverPasswordUseCase.execute(params)
                .onSuccess(::emitCodeSent)
                .onFailure(::handleError)
        }
    }

    private fun emitCodeSent(response: RecoveryResponse) {
        // A null channelSelected yields empty strings for both the delivery channel and the method
        // label.
        val deliveryChannel = response.channelSelected?.channel ?: ""
        val selectedMethodLabel = response.channelSelected?.data ?: ""
        setState(
            RecoverPasswordMethodState.CodeSent(
                method = selectedMethodLabel,
                destination = maskedDestination,
                deliveryChannel = deliveryChannel,
            )
        )
    }

    private fun handleError(error: Throwable) {
        if (error is Activation.RateLimitedException) {
            setState(RecoverPasswordMethodState.RateLimited)
            // The handled flag is set before consumeOnce gets the error. Invalid credentials have
            // no separate state here.
            error.handled = true
        }
        error.consumeOnce { setState(RecoverPasswordMethodState.Error) }
    }
}
