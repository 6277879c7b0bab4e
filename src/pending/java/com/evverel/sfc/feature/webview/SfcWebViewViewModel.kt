/*
 * Drives a web page screen. A load request first sets Loading, then looks up the user id; on
 * success it fetches the token, financial flag and profile name and publishes them in a Loaded
 * state, and on failure it falls back to an empty Loaded state. The companion builds a
 * WebViewClient that forwards page-start and commit-visible events to the lambdas it is given.
 */
package com.evverel.sfc.feature.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import common.Navigation.NavigatorProvider
import common.Token
import common.UseCase
import common.UserProfile
import kotlinx.coroutines.launch

class SfcWebViewViewModel(
    private val getUserIdUseCase: UseCase<Unit, String>,
    private val getTokenUseCase: UseCase<Unit, Token>,
    private val getFinancialFlagsUseCase: UseCase<Unit, Boolean>,
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    val navigatorProvider: NavigatorProvider,
) : BaseViewModel3<SfcWebViewIntent, SfcWebViewState>(
    SfcWebViewState.Loaded()
) {

    companion object {
        /**
         * Keeps at most the first 12 characters, so a 20-character id yields its first 12 and a
         * 5-character id comes back whole.
         */
        fun String.truncateId(): String = take(12)

        /**
         * Each override runs the default WebViewClient behaviour first and then the matching
         * lambda.
         */
        private class PageLoadWebViewClient(
            private val pageStarted: () -> Unit,
            private val pageCommitVisible: () -> Unit
        ) : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageStarted()
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                pageCommitVisible()
            }
        }

        fun createWebViewClient(
            onPageStarted: () -> Unit,
            onPageCommitVisible: () -> Unit
        ): WebViewClient {
            return PageLoadWebViewClient(onPageStarted, onPageCommitVisible)
        }
    }

    override fun handleIntent(intent: SfcWebViewIntent) {
        when (intent) {
            is SfcWebViewIntent.LoadRequested -> onLoadRequested(intent)
        }
    }

    private fun onLoadRequested(intent: SfcWebViewIntent.LoadRequested) {
        // Set before the coroutine starts, so the screen shows Loading even while the user id
        // lookup is suspended.
        setState(SfcWebViewState.Loading)
        viewModelScope.launch {
            getUserIdUseCase.execute(Unit)
                .onSuccess { loadSfcPage(it) }
                .onFailure { reportError(it) }
        }
    }

    private fun loadSfcPage(userId: String) = viewModelScope.launch {
        // The three lookups run one after another, and a failed lookup becomes null instead of
        // stopping the load; a missing profile name becomes an empty string through orEmpty.
        val token = getTokenUseCase.execute(Unit).getOrNull()?.value
        val financialFlag = getFinancialFlagsUseCase.execute(Unit).getOrNull()
        val profile = getProfileUseCase.execute(Unit).getOrNull()?.fullName.orEmpty()

        setState(
            SfcWebViewState.Loaded(
                userId = userId,
                token = token,
                financialFlag = financialFlag,
                name = profile
            )
        )
    }

    /**
     * Errors are discarded here; after a failed user id lookup the state returns to the empty
     * Loaded state so a load can be requested again.
     */
    private fun reportError(e: Throwable) = viewModelScope.launch {
        // The error itself is not shown.
        setState(SfcWebViewState.Loaded())
    }
}
