/*
 * Turns a token request intent into a call to the access-token use case and publishes the result
 * as state: Token on success, or Failure after logging the error. Each step runs in its own
 * coroutine on viewModelScope, so the state update or failure report happens in a job separate
 * from the request.
 */
package com.evverel.core.feature.webview.anonymous

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import logging.Logger2 as Logger
import common.UseCase
import kotlinx.coroutines.launch

class C4AnonymousWebViewViewModel(
    private val getAccessTokenUseCase: UseCase<Unit, String>,
) : BaseViewModel3<C4AnonymousWebViewIntent, C4AnonymousWebViewState>(
    initialState = C4AnonymousWebViewState.Initial,

    ) {
    override fun handleIntent(intent: C4AnonymousWebViewIntent) {
        when (intent) {
            is C4AnonymousWebViewIntent.TokenRequest -> {
                launchTokenRequest(intent)
            }
        }
    }

    private fun launchTokenRequest(request: C4AnonymousWebViewIntent.TokenRequest) =
        viewModelScope.launch {
            val response = getAccessTokenUseCase.execute(Unit)

            // A successful result sets Token state, and a failed one skips this and reaches the
            // exception check below, so exactly one branch runs per response.
            response.onSuccess { token ->
                launchTokenReceived(token)
            }

            response.exceptionOrNull()?.let { t ->
                launchFailureReport(t)
            }

        }

    private fun launchTokenReceived(token: String) = viewModelScope.launch {
        setState(
            C4AnonymousWebViewState.Token(token = token)
        )

    }

    private fun launchFailureReport(e: Throwable) = viewModelScope.launch {
        Logger.error("C4AnonymousWebViewViewModel", "getTokenFailure ${e.message}", e)
        setState(C4AnonymousWebViewState.Failure)
    }
}
