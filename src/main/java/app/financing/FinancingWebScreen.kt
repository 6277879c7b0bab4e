/*
 * Shows a financing web page in Compose and sends page events back to the host screen.
 * PurchaseScreen asks its view model once to load the purchase, shows a loading dialog while
 * state2.loading is true, then passes the resulting URL, JWT and headers to FinancingWebView.
 * FinancingWebView builds a WebView, sets a jwtToken cookie and a displayMode cookie for the URL,
 * registers a JavaScript bridge, enables JavaScript and DOM storage, and loads the URL with the
 * headers. Back presses and the close button both call finishWithResult.
 */
package app.financing

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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

/**
 * Cookies, the client and the bridge are all set inside the factory before loadUrl, so they are in
 * place when the first page load starts.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FinancingWebView(
    url: String,
    jwtToken: String,
    headers: Map<String, String>,
    onClickClose: () -> Unit,
    onDismiss: () -> Unit = {},
    onFinancingSuccess: () -> Unit,
    onFinancingError: () -> Unit,
    onFinancingCanceled: () -> Unit,
) {
    // The content lambda ignores the Scaffold's inner padding, which is why that lint is
    // suppressed. The system-bar insets are applied on the Scaffold itself.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        topBar = {
            TopBar(
                modifier = Modifier.height(50.dp),
                title = AltTopBarComposables.altTitleLambda,
                actions = {
                    IconButton(
                        onClick = { onClickClose() },
                    ) {
                        AltTopBarComposables.altMenuIconLambda()
                    }
                }
            )
        },
        backgroundColor = Color.White,
        content = { _ ->
            AndroidView(
                factory = { ctx ->
                    val v = WebView(ctx)
                    v.clearCache(true)
                    v.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                    val cookies = mapOf(
                        Pair("jwtToken", jwtToken),
                        Pair("displayMode", "webview")
                    )
                    v.setCookies(url, cookies)

                    v.webViewClient =
                        FinancingWebViewViewModel.createWebViewClient(
                            { println("") }, { println("") }
                        )
                    v.addJavascriptInterface(
                        FinancingJsInterface {
                            // Each JsAction the page sends through the bridge maps to one
                            // callback. The bridge is registered as "Android", so page script
                            // reaches it as window.Android.
                            when (it) {
                                FinancingJsInterface.JsAction.DISMISS_VIEW_SFC -> onDismiss()
                                FinancingJsInterface.JsAction.FINANCING_SUCCESS -> onFinancingSuccess()
                                FinancingJsInterface.JsAction.FINANCING_ERROR -> onFinancingError()
                                FinancingJsInterface.JsAction.FINANCING_CANCELED -> onFinancingCanceled()
                            }
                        },
                        "Android"
                    )
                    v.settings.domStorageEnabled = true
                    v.settings.javaScriptEnabled = true
                    v.settings.userAgentString =
                        "Android,${Build.VERSION.RELEASE}, 5.15.0, WEB"
                    v.loadUrl(url, headers)
                    v
                },
                update = {
                    it.loadUrl(url, headers)
                }
            )
        }
    )
}


@SuppressLint("SetJavaScriptEnabled", "UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PurchaseScreen(
    url: String,
    uSfc: String,
    purchaseId: String,
    purchaseDate: String,
    purchaseAmount: Float,
    onDismiss: () -> Unit = {},
    onPurchaseClose: () -> Unit = {},
    onFinancingAction: () -> Unit = {},
    onRetry: () -> Unit = {},
    viewModel: FinancingWebViewViewModel = hiltViewModel(),
) {
    // Reading state2 here makes this composable recompose when the view model changes it, which
    // swaps the dialog for the web view once loading ends.
    val state = viewModel.state2
    val context = LocalContext.current
    val activity = context.findActivity()
    // Every caller in this file uses the default code. setResult and finish run only inside the
    // lambda given to the navigator for the exit bottom sheet destination.
    fun finishWithResult(resultCode: Int = 222) {
        viewModel.navigatorProvider.createNavigator(Destination2.DialogExitSfcBottomSheet)
            .navigate(activity, null) {
                activity.setResult(resultCode)
                activity.finish()
            }
    }
    // The Unit key makes the load run once, when this composable enters composition. Later changes
    // to url or the purchase arguments do not trigger a second load.
    LaunchedEffect(key1 = Unit) {
        viewModel.handleIntent(
            FinancingWebViewIntent.LoadPurchaseIntent(
                url,
                uSfc,
                purchaseId,
                purchaseDate,
                purchaseAmount
            )
        )
    }
    // Back is always intercepted, so it can never pop the activity directly and always goes
    // through the exit navigator.
    BackHandler(enabled = true) { finishWithResult() }
    if (state.loading) MessageDialog()
    else {
        // Success maps to onPurchaseClose, error to onFinancingAction and cancel to onRetry.
        // onDismiss is not passed, so DISMISS_VIEW_SFC hits FinancingWebView's empty default.
        FinancingWebView(
            url = state.url,
            jwtToken = state.jwtToken,
            headers = state.headers,
            onClickClose = { finishWithResult() },
            onFinancingSuccess = onPurchaseClose,
            onFinancingError = onFinancingAction,
            onFinancingCanceled = onRetry,
        )
    }
}
