/*
 * Fetches a payment gateway through the injected use case when conditions are accepted, and
 * publishes each step as a CardSettingsState: LoadingState, then AcceptedState with the gateway
 * URL, or ErrorState with the recorded intent.
 */
package com.evverel.sfc.feature.cyronia

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import app.card3.PaymentGateway
import common.UseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CyroNiaViewModel(
    private val getPaymentGatewayUseCase: UseCase<Unit, PaymentGateway>,
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(
    initialState = CardSettingsState.ActivatingState
) {
    /**
     * Set by handleIntent before dispatch; onError wraps it in ErrorState, and sets no state while
     * it is still null.
     */
    private var currentIntent: CardSettingsIntent? = null
    private val onError: (Throwable) -> Job = {
        viewModelScope.launch {
            currentIntent?.let { setState(CardSettingsState.ErrorState(it)) }
        }
    }

    private val onSuccess: (PaymentGateway) -> Job = {
        viewModelScope.launch {
            setState(CardSettingsState.AcceptedState(it.url))
        }
    }

    private val acceptPayment: (CardSettingsIntent.AcceptConditionsIntent) -> Job = { intent ->
        viewModelScope.launch {
            setState(CardSettingsState.LoadingState)
            getPaymentGatewayUseCase.execute(Unit)
                .onSuccess {
                    onSuccess(it)
                }.onFailure { throwable ->
                    onError(throwable)
                }
        }
    }

    override fun handleIntent(intent: CardSettingsIntent) {
        currentIntent = intent
        // Only AcceptConditionsIntent starts a request; every other intent is recorded in
        // currentIntent and otherwise ignored.
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> acceptPayment(intent)
            else -> {/*Nothing to do*/}
        }
    }
}
