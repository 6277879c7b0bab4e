/*
 * Drives the privacy-terms onboarding screen. It loads agreements into Compose-observable state
 * and, when the terms are accepted, records the acceptance and tells the UI where to go next. Each
 * use-case result ends up in one of two places: a state update through setState, or a one-off
 * OnBoardingEvent pushed through the EventChannel that the UI collects from events.
 */
package com.daltetra.carrefitmodule.features.privacyterms.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.daltetra.carrefitmodule.core.resources.StringResources
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import common.UseCase
import com.daltetra.carrefitmodule.domain.usecase.GetAgreementsUseCase
import com.daltetra.carrefitmodule.domain.usecase.SetAgreementsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class PrivacyTermsViewModel(
    private val getPelrevanAgreementsUseCase: GetAgreementsUseCase,
    private val getUserIdUseCase: UseCase<Unit, String>,
    private val setPelrevanAgreementsUseCase: SetAgreementsUseCase,
) : BaseViewModel<PrivacyTermsState, PrivacyTermsAction>(),
    EventSource<OnBoardingEvent> {

    /**
     * One channel backs events, send and clearEvents, so every event emitted here reaches
     * collectors of that same flow.
     */
    private val eventProvider: EventChannel<OnBoardingEvent> = EventChannel()

    override suspend fun clearEvents() {
        eventProvider.clearEvents()
    }

    override val events: Flow<OnBoardingEvent> get() = eventProvider.events

    override suspend fun send(event: OnBoardingEvent) {
        eventProvider.send(event)
    }

    override fun handleAction(action: PrivacyTermsAction) {}

    /**
     * Compose snapshot state, so each setState replaces the whole PrivacyTermsState and readers of
     * state see the new value.
     */
    private val _state = mutableStateOf(PrivacyTermsState())
    override val state: PrivacyTermsState
        get() = _state.value

    protected override fun setState(newState: PrivacyTermsState) {
        _state.value = newState
    }

    fun acceptTerms() {
        // Runs on Dispatchers.Default rather than the scope's own dispatcher, so the state writes
        // below happen off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            // isLoading is set true here and reset once the call returns, on either outcome.
            setState(_state.value.copy(isLoading = true))
            // Params(true) records acceptance, and this class has no path that sends false.
            val result = setPelrevanAgreementsUseCase.execute(SetAgreementsUseCase.Params(true))
            setState(_state.value.copy(isLoading = false))
            // Navigation happens only on success. Every failure, whatever its cause, maps to the
            // same common_error string.
            result.onSuccess {
                send(OnBoardingEvent.OpenChallenge)
                println("onSuccess" + it)
            }.onFailure {
                println("onFailure")
                send(OnBoardingEvent.ShowError(StringResources.common_error))
            }
        }
    }



    /**
     * Unlike acceptTerms, this never sets isLoading to true itself and only clears it on success.
     * On failure isLoading keeps its previous value and only an error event is sent.
     */
    fun loadAgreements() {
        viewModelScope.launch {
            val result = getPelrevanAgreementsUseCase.execute(Unit)
            result.onSuccess {
                // Reads state again inside the callback, so fields changed while the call was
                // running are kept and only agreements and isLoading are replaced.
                setState(state.copy(agreements = it, isLoading = false))
                println("onSuccess " + it)
            }.onFailure {
                send(OnBoardingEvent.ShowError(StringResources.common_error))
                println("onFailure")
            }
        }
    }
}
