/*
 * Drives a pending-card screen by emitting states on the inherited stateFlow. Construction only
 * emits LoadingState, and cards are fetched through the injected use case when a RefreshIntent
 * arrives. Activation and confirmation intents map straight to states without calling the use
 * case. handleIntent dispatches each intent to a handler, and each handler's work runs in its own
 * viewModelScope coroutine.
 */
package com.evverel.authentication.feature.onboarding.pendingcardtoactivate

import androidx.lifecycle.viewModelScope
import com.evverel.authentication.core.BaseViewModel2
import common.UseCase
import com.evverel.authentication.domain.ActivationException
import com.evverel.authentication.domain.PendingCard
import kotlinx.coroutines.launch

class PendingCardToActivateViewModel(
    private val getPendingCardToActivateUseCase: UseCase<Unit, List<PendingCard>>
) : BaseViewModel2<PendingCardIntent, PendingCardState>() {

    init {
        viewModelScope.launch {
            stateFlow.emit(PendingCardState.LoadingState)
        }
    }

    private fun loadPendingCards() = viewModelScope.launch {
        stateFlow.emit(PendingCardState.LoadingState)
        // If the use case fails with anything other than ActivationException.ConnectivityError,
        // nothing is emitted, so the screen stays in LoadingState.
        getPendingCardToActivateUseCase(Unit)
            .onSuccess { pendingCards ->
                stateFlow.emit(PendingCardState.LoadedState(pendingCards))
            }
            .onFailure { error ->
                // Only connectivity errors are reported here; they are flagged as handled afterwards
                if (error is ActivationException.ConnectivityError) {
                    stateFlow.emit(PendingCardState.ErrorState)
                    error.markHandled(true)
                }
            }
    }

    private fun activate(intent: PendingCardIntent.ActivateCardIntent) = viewModelScope.launch {
        // Only the exact status string "NOT-ENROLLMENT" gives NotEnrolledState; any other status,
        // including null or an unknown value, gives ActivatedState.
        when (intent.card.status) {
            "NOT-ENROLLMENT" -> stateFlow.emit(PendingCardState.NotEnrolledState(intent.card))
            else -> stateFlow.emit(PendingCardState.ActivatedState(intent.card))
        }
    }

    private fun confirm(intent: PendingCardIntent.ConfirmIntent) = viewModelScope.launch {
        stateFlow.emit(PendingCardState.ErrorState)
    }

    /**
     * Reruns the full load, so LoadingState is emitted again before the result.
     */
    private fun refresh(intent: PendingCardIntent.RefreshIntent) {
        loadPendingCards()
    }

    fun handleIntent(intent: PendingCardIntent) {
        when (intent) {
            is PendingCardIntent.ActivateCardIntent -> activate(intent)
            is PendingCardIntent.ConfirmIntent -> confirm(intent)
            is PendingCardIntent.RefreshIntent -> refresh(intent)
        }
    }
}
