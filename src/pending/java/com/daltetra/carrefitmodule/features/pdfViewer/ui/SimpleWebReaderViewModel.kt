/*
 * Runs a terms-and-conditions reader screen. AcceptConditionsIntent sends acceptance of the given
 * url under the stored user id, then reports the result as a one-shot event: an error message or
 * navigation home. HomeIntent only marks the state as accepted.
 */
package com.daltetra.carrefitmodule.features.pdfViewer.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import core.AcceptTermsConditionsUseCase
import app.base.BaseViewModel
import app.base.EventChannel
import app.base.EventSource
import app.obneno.PreferenceStore as Preferences
import core.ReaderUiState
import core.StringResources
import app.obneno.StorageKey as UserKey

class SimpleWebReaderViewModel(
    private var acceptTermsConditions: AcceptTermsConditionsUseCase,
    private val preferences: Preferences,
) : BaseViewModel<ReaderUiState,CardSettingsIntent>(),
    EventSource<OnBoardingEvent> by EventChannel() {

    override var uiState by mutableStateOf(ReaderUiState())

    override fun handleIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> loadDocument(intent.context, intent.url)
            CardSettingsIntent.HomeIntent -> {
                // This branch starts no coroutine and sends no event.
                uiState = uiState.copy(isAccepted = true)
            }
        }
    }

    private fun loadDocument(context: Context, url: String) {
        viewModelScope.launch (
            context = Dispatchers.Main
        ){
            // The user id is read inside the coroutine, before isLoading is set.
            val userId = preferences.getString(UserKey.USER_ID_PELREVAN.value)
            uiState = uiState.copy(isLoading = true)

            // Each emission turns loading off. A result with a null value, whether failed or
            // empty, sends ShowError with a message resolved from the passed Context. Any other
            // value sends NavigateHome.
            acceptTermsConditions.execute(userId ,url).collect{ terms ->
                if(terms.getOrNull() == null){
                    uiState = uiState.copy(isLoading = false)
                    send(OnBoardingEvent.ShowError(context.resources.getString(StringResources.common_error) ))
                } else {
                    uiState = uiState.copy(isLoading = false)
                    send(OnBoardingEvent.NavigateHome)
                }
            }
        }
    }

}
