/*
 * Shows a web page in an Android WebView once the view model reports a loaded state that carries a
 * JWT. The screen asks for the user id on first composition. When a LoadedState arrives, it builds
 * tracking headers and stores the token. The WebView is created only after the token is non-empty;
 * it gets cookies, a page client and a JavaScript bridge before its first load. A loader dialog
 * follows one flag, which LoadingState and the page client's two callbacks set and clear. The
 * system back key and the top bar's close button both open the exit bottom sheet, which ends the
 * host activity.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flow.setCookies
import app.navigation2.Destination2
import app.ui3.MessageDialog
import app.ui3.TopBar
import app.util.findActivity

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    url: String,
    card: String? = "",
    previousScreen: String,
    isFullscreen: Boolean = false,
    showTopBar: Boolean = false,
    onNavigateBack: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    viewModel: WebViewViewModel = hiltViewModel(),
) {
    // Keyed on url and card, so a change to either rebuilds the address; for example, url "a" with
    // card "b" gives "a?card=b".
    val urlActual: MutableState<String> = remember(url, card) { mutableStateOf("$url?card=$card") }

    // The Unit key runs this request once, when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(UserIntent.GetUserIdIntent)
    }

    // Starts true, so the dialog covers the screen until a page callback or an empty token clears
    // it.
    val isLoaderShown = remember { mutableStateOf(true) }

    var headers = remember { mutableStateOf<Map<String, String>>(emptyMap()) }

    var jwtToken by remember { mutableStateOf("") }

    val context = LocalContext.current
    val findAct = context.findActivity()

    val screenState = viewModel.state2

    // Runs during composition, so each recomposition while loading forces the loader back on.
    if (screenState is ScreenState.LoadingState) {
        isLoaderShown.value = true
    }

    // Shared by BackHandler and the top bar, so both exits end the activity the same way through
    // the bottom sheet's callback.
    val exitFunction: () -> Unit = {
        viewModel.navigatorProvider.createNavigator(
            Destination2.DialogExitSfcBottomSheet
        )
            .navigate(findAct, null) {
                findAct.setResult(222)
                findAct.finish()
            }
    }

    // Enabled only when the top bar is shown; otherwise back presses fall through to the default
    // handling.
    BackHandler(showTopBar) {
        exitFunction()
    }

    if (isLoaderShown.value) {
        MessageDialog()
    }

    // Keyed on screenState, so headers and token are rebuilt for each new state object.
    LaunchedEffect(screenState) {
        if (screenState is ScreenState.LoadedState) {
            headers.value = mutableMapOf<String, String>().apply {
                put("p_docId", screenState.documentId)
                put("u_country", "es")
                put("system_http_status", "200")
                put("p_channel", "MIC4")
                put("p_site_business_unit", "financial_services")
                put("u_id", screenState.userId)
                put("p_login_status", "logged")
                put("p_origin", "MIC4")
                put("p_integrated", "false")
                // u_sfc is added only for cards longer than 12 characters; with(WebViewViewModel)
                // brings takeFirst12 into scope.
                if (!card.isNullOrEmpty() && card.length > 12)
                    put("u_sfc", with(WebViewViewModel) { card!!.takeFirst12() })
            }.toMap()
            // A null token becomes empty, which keeps the WebView from being built; no page then
            // comes to clear the loader, so it is cleared here.
            jwtToken = screenState.jwtToken ?: ""
            if (jwtToken.isEmpty()) isLoaderShown.value = false
        }
    }

    // Nothing but the loader dialog is composed until a token is present.
    if (jwtToken.isNotEmpty()) {
        Scaffold(
            modifier = modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars),
            topBar = {
                if (showTopBar) {
                    TopBar(
                        modifier = Modifier.height(50.dp),
                        title = TopBarSlots.titleSlot,
                        navigationIcon = { WebViewTopBarContent(onNavigateBack, exitFunction)(this) }
                    )
                }
            },
            backgroundColor = Color.White
        ) {
            // The factory runs once, when the view is created; update runs on later recompositions
            // and reloads with the current address and headers.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        // Passing true also clears disk cache files, so the first load fetches
                        // fresh content.
                        clearCache(true)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        val cookies = mapOf(
                            "jwtToken" to jwtToken,
                            "channel" to "WEB",
                            "displayMode" to "webview"
                        )
                        // Set before loadUrl so that the first request already carries the token
                        // cookie.
                        setCookies(urlActual.value, cookies)
                        webViewClient = WebViewViewModel.createPageClient(
                            { isLoaderShown.value = true },
                            { isLoaderShown.value = false }
                        )
                        val bridge = WebBridge { action ->
                            when (action) {
                                WebBridge.BridgeAction.DISMISS_VIEW_SFC -> onDismiss()
                            }
                        }
                        // Exposes the bridge to page scripts under the name Android; its
                        // DISMISS_VIEW_SFC action calls onDismiss.
                        addJavascriptInterface(bridge, "Android")
                        settings.domStorageEnabled = true
                        settings.javaScriptEnabled = true
                        settings.userAgentString =
                            "Android,${Build.VERSION.RELEASE}, 5.15.0, MIC4"
                        // The header map is sent as extra HTTP request headers with this load.
                        loadUrl(urlActual.value, headers.value)
                    }
                },
                update = {
                    it.loadUrl(urlActual.value, headers.value)
                }
            )
        }
    }
}
