/*
 * Turns a load-purchase intent into web view state. handleIntent dispatches to loadPurchase, which
 * sets loading and fetches the user id. On success it launches trackPurchase, which fetches the
 * token and profile and then publishes the page URL, session token and header map through
 * setState. On failure it logs the error and clears loading. The companion builds a WebViewClient
 * that forwards page-started and commit-visible events to the given callbacks.
 */
package app.financing

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.core.SessionData
import app.navigation2.ActivityNavigator.ActivityNavigatorFactory
import app.payment2.UserProfile
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

class FinancingWebViewViewModel(
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val getTokenUseCase: SuspendUseCase<Unit, SessionData>,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    val navigatorProvider: ActivityNavigatorFactory
) : StateViewModel<FinancingWebViewIntent, WebAuthState>(WebAuthState()) {

    /**
     * Adding another intent subtype means adding a branch here.
     */
    override fun handleIntent(intent: FinancingWebViewIntent) {
        when (intent) {
            is FinancingWebViewIntent.LoadPurchaseIntent -> {
                this.loadPurchase(intent)
            }
        }
    }

    /**
     * Logs the failure and clears loading, so the view stops waiting for the page.
     */
    private fun onGetUserIdError(it: Throwable) = viewModelScope.launch {
        Log.e("<<", "FinancingWebViewViewModel.onGetUserIdError", it)
        setState(state2.copy(loading = false))
    }

    private fun loadPurchase(intent: FinancingWebViewIntent.LoadPurchaseIntent) {
        // Loading is set before the coroutine starts, so the view shows it while the user id is
        // still being fetched.
        setState(state2.copy(loading = true))
        viewModelScope.launch {
            // The user id is requested once; success and failure are handled on the same result
            val userIdResult = getUserIdUseCase.executeSuspend(Unit)
            userIdResult.onSuccess {
                trackPurchase(it, intent.url, intent.uSfc, intent.purchaseId, intent.purchaseDate, intent.purchaseAmount)
            }
            // exceptionOrNull is non-null only on failure, so at most one of the two handlers
            // runs.
            userIdResult.exceptionOrNull()?.let {
                onGetUserIdError(it)
            }
        }
    }

    private fun trackPurchase(
        userId: String,
        url: String,
        uSfc: String,
        purchaseId: String,
        purchaseDate: String,
        purchaseAmount: Float
    ) = viewModelScope.launch {

        // Values are inserted as given: url "/pay" with uSfc "123" gives "/pay?card=123".
        val openUrl = "${url}?card=${uSfc}"

        // A failed token lookup or a missing sfcSession gives an empty token instead of stopping
        // the load.
        val tokenSfc = getTokenUseCase.executeSuspend(Unit).getOrNull()?.sfcSession.orEmpty()

        // The profile may be null, and then both document id headers are empty strings.
        val userProfile = getProfileUseCase.executeSuspend(Unit).getOrNull()

        // buildMap keeps insertion order. The amount is added through Float.toString, so 12.5f
        // becomes "12.5".
        val headers = buildMap {
            put("p_docId", userProfile?.documentId ?: "")
            put("u_country", "es")
            put("system_http_status", "200")
            put("p_channel", "WEB")
            put("p_site_business_unit", "financial_services")
            put("u_id", userId)
            put("p_login_status", "logged")
            put("p_origin", "MIC4")
            put("p_integrated", "false")
            put("u_sfc", uSfc)
            put("p_purchaseid", purchaseId)
            put("p_purchasedate", purchaseDate)
            put("p_purchaseamount", purchaseAmount.toString())
            put("identifier", userProfile?.documentId ?: "")
            put("canal", "MIC4")
        }

        // Loading is cleared here on success; if the user id lookup fails, onGetUserIdError
        // clears it instead.
        setState(state2.copy(
            loading = false,
            url = openUrl,
            jwtToken = tokenSfc,
            headers = headers
        ))
    }

    companion object {
        /**
         * The caller must attach the returned client to its WebView. shouldInterceptRequest defers
         * to the default, so requests load unchanged.
         */
        fun createWebViewClient(onPageStarted: () -> Unit, onPageCommitVisible: () -> Unit): WebViewClient {
            val webViewClient = object : WebViewClient() {

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    onPageCommitVisible.invoke()
                }
                // Each callback runs after the superclass handling for its event.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    onPageStarted.invoke()
                }
            }
            return webViewClient
        }
    }
}
