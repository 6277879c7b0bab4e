package com.evverel.sfc.feature.onboarding.recoverpassword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shared.Activation
import shared.BaseViewModel3
import shared.DeliveryChannel
import shared.ErrorReporter
import shared.RecoveryMethodItem
import shared.RecoveryRequest
import shared.RecoveryResponse
import shared.RecoveryType
import common.UseCase

/**
 * Two-step flow: step 1 loads the delivery methods for a channel, step 2 sends the code using what
 * step 1 stored.
 */
class RecoverPasswordMethodViewModel(
    private val recoverPasswordUseCase: UseCase<RecoveryRequest.Params, RecoveryResponse>,
) : BaseViewModel3<RecoverPasswordMethodIntent, RecoverPasswordMethodState>(
    initialState = RecoverPasswordMethodState.Idle,
) {

    // Estado interno entre paso 1 (selección) y paso 2 (envío de código)
    private var selectedMethod: String = ""
    private var maskedDestination: String = ""
    /**
     * Starts as RECOVER_PASSWORD and is replaced only when a step 1 response carries a type; step
     * 2 reuses it.
     */
    private var recoveryType: RecoveryType = RecoveryType.RECOVER_PASSWORD

    fun handleIntent(intent: RecoverPasswordMethodIntent) {
        when (intent) {
            is RecoverPasswordMethodIntent.SelectMethod -> handleSelectMethod(intent)
            is RecoverPasswordMethodIntent.SubmitCode -> submitCode(intent)
        }
    }

    // ── PASO 1 ──────────────────────────────────────────────────────────────────

    private fun handleSelectMethod(intent: RecoverPasswordMethodIntent.SelectMethod) {
        viewModelScope.launch {
            // Set inside the coroutine, so a step 2 launched before this runs would send the
            // previous or empty method.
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
        maskedDestination = response.destination
        // A null type from the server keeps the current value instead of clearing it.
        response.recoveryType?.let { recoveryType = it }

        // A null method list becomes an empty list, so MethodsLoaded is still emitted with no
        // items.
        val displayMethods = (response.methods ?: emptyList()).map { method ->
            RecoveryMethodItem(
                label = method.label,
                channel = when (method.type) {
                    "SMS" -> DeliveryChannel.SMS
                    "EMAIL" -> DeliveryChannel.EMAIL
                    else -> DeliveryChannel.OTHER
                },
            )
        }

        emitState(RecoverPasswordMethodState.MethodsLoaded(methods = displayMethods))
    }

    private fun emitError(error: Throwable) {
        emitState(RecoverPasswordMethodState.Error)
    }

    // ── PASO 2 ──────────────────────────────────────────────────────────────────

    private fun submitCode(intent: RecoverPasswordMethodIntent.SubmitCode) {
        // Resets to Idle rather than a loading state while the code request runs.
        emitState(RecoverPasswordMethodState.Idle)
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
        // A missing method in the response yields empty strings instead of null in CodeSent.
        val deliveryChannel = response.method?.type ?: ""
        val selectedMethodLabel = response.method?.label ?: ""
        emitState(
            RecoverPasswordMethodState.CodeSent(
                method = selectedMethodLabel,
                destination = maskedDestination,
                deliveryChannel = deliveryChannel,
            )
        )
    }

    private fun handleError(error: Throwable) {
        // Only AccountLocked gets a dedicated state; every other failure, and this one too, goes
        // through the reporter.
        if (error is Activation.AccountLocked) {
            emitState(RecoverPasswordMethodState.RateLimited)
            error.markHandled(true)
        }
        ErrorReporter.report(error) { emitState(RecoverPasswordMethodState.Error) }
    }
}
