/*
 * Loads the pasatiempos data for a Compose screen. The Load intent is routed to a coroutine on the
 * main dispatcher. It first fetches a gamification token and stores it in uiState, then collects
 * the pasatiempos flow into the same state. uiState is Compose snapshot state, so each copy
 * assignment is seen by the UI. Effects are exposed through the delegated EventChannel, but this
 * class sends none.
 */
package com.daltetra.carrefitmodule.features.pasatiempos.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import core.GetGamificationTokenUseCase
import core.GetPasatiemposUseCase
import core.PasatiemposEffect
import core.PasatiemposIntent
import core.PasatiemposState

class PasatiemposViewModel (
    private var getGamificacionTokenUseCase: GetGamificationTokenUseCase,
    private var getPasatiemposUseCase: GetPasatiemposUseCase,
) : BaseViewModel<PasatiemposState, PasatiemposIntent>(),
    EventSource<PasatiemposEffect> by EventChannel() {

    override var uiState by mutableStateOf(
        PasatiemposState()
    )

    override fun handleIntent(intent: PasatiemposIntent) {
        when (intent) {
            is PasatiemposIntent.Load -> loadPasatiemposData()
        }
    }

    private fun loadPasatiemposData() {
        // isLoading is set before the coroutine starts and is cleared when the data flow
        // emits or the load throws.
        uiState = uiState.copy(isLoading = true,)
        viewModelScope.launch(
            context = Dispatchers.Main
        ) {

            // Any exception ends the load and clears isLoading; cancellation is passed on.
            try {
                val gamificationTokenResult = getGamificacionTokenUseCase.execute()

                // The pasatiempos flow is only requested after the token call succeeds, so the
                // token is already in state when the first data emission arrives.
                if (gamificationTokenResult.isSuccess) {
                    val gamificationToken = gamificationTokenResult.getOrNull()
                    // A successful result that holds null stores a null token.
                    uiState = uiState.copy(gamificationToken = gamificationToken?.token)

                    // Every emission replaces pasatiemposData. A failed Result sets it to null
                    // rather than keeping the earlier value, and the first emission of either kind
                    // ends loading.
                    getPasatiemposUseCase.execute().collect { response ->
                        uiState = uiState.copy(
                            isLoading = false,
                            pasatiemposData = response.getOrNull()
                        )

                    }
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // El error termina la carga
                uiState = uiState.copy(isLoading = false)
            }

        }
    }
}
