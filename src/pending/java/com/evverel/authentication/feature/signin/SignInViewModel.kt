/*
 * Turns each incoming CardSettingsIntent into work on viewModelScope. handleIntent picks the
 * handler for the intent's subtype, and most handlers launch a coroutine that emits one fixed
 * CardSettingsState through the inherited events. The class keeps no state of its own.
 * viewModelScope cancels any launched coroutine that is still running once the ViewModel is
 * cleared.
 */
package com.evverel.authentication.feature.signin

import androidx.lifecycle.viewModelScope
import com.evverel.core.BaseViewModel2
import kotlinx.coroutines.launch

class SignInViewModel : BaseViewModel2<CardSettingsIntent, CardSettingsState>() {
    private fun acceptConditions(intent: CardSettingsIntent.AcceptConditionsIntent) = viewModelScope.launch {
    }

    private fun refreshExtracts(intent: CardSettingsIntent.RefreshExtracts) = viewModelScope.launch {
        // Calls the intent's own run() inside the coroutine; this handler emits no state itself.
        intent.run()
    }

    private fun showError(intent: CardSettingsIntent.ShowError) = viewModelScope.launch {
        events.emit(CardSettingsState.ErrorState)
    }

    private fun clearExtracts(intent: CardSettingsIntent.ClearExtracts) = viewModelScope.launch {
        events.emit(CardSettingsState.Preview)
    }

    private fun close(intent: CardSettingsIntent.Close) = viewModelScope.launch {
        events.emit(CardSettingsState.Closed)
    }

    /**
     * Emits DownloadStarted only; no download work runs in this method.
     */
    private fun downloadExtract(intent: CardSettingsIntent.DownloadExtract) = viewModelScope.launch {
        events.emit(CardSettingsState.DownloadStarted)
    }

    private fun home(intent: CardSettingsIntent.HomeIntent) = viewModelScope.launch {
        events.emit(CardSettingsState.AcceptedState)
    }

    /**
     * Emits Loading and nothing else; any state that follows must come from another intent.
     */
    private fun load(intent: CardSettingsIntent.Load) = viewModelScope.launch {
        events.emit(CardSettingsState.Loading)
    }

    private fun ignore(intent: CardSettingsIntent.Ignore) = viewModelScope.launch {
    }

    private fun exportFile(intent: CardSettingsIntent.ExportFile) = viewModelScope.launch {
        events.emit(CardSettingsState.FileReady)
    }

    private fun showDetails(intent: CardSettingsIntent.ShowDetails) = viewModelScope.launch {
        events.emit(CardSettingsState.Details)
    }

    /**
     * Each when tests a single subtype and has no else branch, so an intent that matches none of
     * them is ignored. The matching handler's Job is dropped, so handleIntent never waits for the
     * launched coroutine.
     */
    override fun handleIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> acceptConditions(intent)
        }
        when (intent) {
            is CardSettingsIntent.HomeIntent -> home(intent)
        }
        when (intent) {
            is CardSettingsIntent.Close -> close(intent)
        }
        when (intent) {
            is CardSettingsIntent.ShowError -> showError(intent)
        }
        when (intent) {
            is CardSettingsIntent.Ignore -> ignore(intent)
        }
        when (intent) {
            is CardSettingsIntent.ShowDetails -> showDetails(intent)
        }
        when (intent) {
            is CardSettingsIntent.ExportFile -> exportFile(intent)
        }
        when (intent) {
            is CardSettingsIntent.Load -> load(intent)
        }
        when (intent) {
            is CardSettingsIntent.RefreshExtracts -> refreshExtracts(intent)
        }
        when (intent) {
            is CardSettingsIntent.DownloadExtract -> downloadExtract(intent)
        }
        when (intent) {
            is CardSettingsIntent.ClearExtracts -> clearExtracts(intent)
        }

    }
}
