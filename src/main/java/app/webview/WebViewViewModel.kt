/*
 * Loads the data the web screen needs. On a user-id intent it shows loading, fetches the user id,
 * then the token, integration flag and profile, and publishes a loaded state. If the user id
 * fails, an empty loaded state is published. Later lookups that fail only leave their field null
 * or empty. The companion builds a WebViewClient that reports page events to callbacks.
 */
package app.webview

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.viewModelScope

import app.core.SessionData
import app.navigation2.ActivityNavigator
import app.payment2.UserProfile
import app.viewmodel.StateViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import usecase2.SuspendUseCase

/**
 * The initial state is an empty LoadedState, so the screen has a state before any intent arrives.
 */
class WebViewViewModel(
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val getTokenUseCase: SuspendUseCase<Unit, SessionData>,
    private val getFinancialFlagsUseCase: SuspendUseCase<Unit, Boolean>,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    val navigatorProvider: ActivityNavigator.ActivityNavigatorFactory,
) : StateViewModel<UserIntent, ScreenState>(initialState = ScreenState.LoadedState()) {

    override fun onIntent(intent: UserIntent) {
        when (intent) {
            is UserIntent.GetUserIdIntent -> loadData(intent)
        }
    }

    private fun loadData(intent: UserIntent.GetUserIdIntent) {
        setState(ScreenState.LoadingState)

        viewModelScope.launch {
            // On success, the profile fetch runs in its own coroutine, so this coroutine ends
            // before the loaded state is set.
            getUserIdUseCase.executeSuspend(Unit).fold(
                onSuccess = { userId ->
                    loadProfile(userId)
                },
                onFailure = { error ->
                    logUserIdError(error)
                    setState(ScreenState.LoadedState())
                }
            )
        }
    }

    private fun loadProfile(userId: String): Job = viewModelScope.launch {
        // Each failed lookup becomes null, so one failure does not stop the others, and the three
        // run one after another.
        val jwtToken = getTokenUseCase.executeSuspend(Unit).getOrNull()?.sfcSession
        val isIntegrated = getFinancialFlagsUseCase.executeSuspend(Unit).getOrNull()
        val userProfile = getProfileUseCase.executeSuspend(Unit).getOrNull()

        // A missing profile yields an empty documentId, which matches the LoadedState default.
        setState(
            ScreenState.LoadedState(
                userId = userId,
                jwtToken = jwtToken,
                isIntegrated = isIntegrated,
                documentId = userProfile?.documentId ?: "",
            )
        )
    }

    private fun logUserIdError(error: Throwable): Job = viewModelScope.launch {
        Log.e("<<", "SfcWebViewViewModel.onGetUserIdError", error)
    }

    companion object {
        /**
         * Returns at most the first 12 characters, and shorter strings come back whole.
         */
        fun String.takeFirst12() = take(12)

        /**
         * onPageStarted fires when a navigation begins, and onPageCommitVisible fires when the new
         * page's content is first ready to draw.
         */
        fun createPageClient(onPageStarted:()->Unit, onPageCommitVisible:()->Unit): WebViewClient {
            return object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView, url: String?) {
                    super.onPageCommitVisible(view, url)
                    onPageCommitVisible.invoke()

                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    onPageStarted.invoke()
                }
            }
        }
    }
}
