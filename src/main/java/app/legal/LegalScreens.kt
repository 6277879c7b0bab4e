/*
 * Compose screens for legal documentation. SetupScreen asks SetupViewModel for its state once on
 * entry and shows MessageDialog while loading. It then picks either the native ScaffoldScreen or a
 * WebView showing the loaded URL. The three action-button composables each wrap StyledCard at full
 * width, with a fixed header and body from RowComposables.
 */
package app.legal

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.legal.RowComposables.cardRowOne
import app.legal.RowComposables.cardRowTwo
import app.legal.RowComposables.headerContent
import app.legal.RowComposables.loansRow
import app.legal.RowComposables.nextRowOne
import app.legal.RowComposables.nextRowThree
import app.legal.RowComposables.nextRowTwo
import app.legal.RowComposables.scaffoldContent
import app.ui3.MessageDialog
import app.ui3.StyledCard

@Composable
fun TertiaryActionButton() {
    StyledCard(
        modifier = Modifier.fillMaxWidth(),
        header = cardRowOne,
        body = nextRowOne
    )
}

@Composable
fun SecondaryActionButton() {
    StyledCard(
        modifier = Modifier.fillMaxWidth(),
        header = loansRow,
        body = nextRowThree
    )
}

@Composable
fun PrimaryActionButton() {
    StyledCard(
        modifier = Modifier.fillMaxWidth(),
        header = cardRowTwo,
        body = nextRowTwo
    )
}

@Composable
fun ScaffoldScreen() {

    Scaffold(
        backgroundColor = Color.White,
        content = scaffoldContent
    )

}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SetupScreen(setupViewModel: SetupViewModel = hiltViewModel()) {
    val state = setupViewModel.state

    // Keyed on Unit, the effect launches once when SetupScreen enters composition and is not
    // restarted by recomposition, so the load is requested only once per entry.
    LaunchedEffect(Unit) {
        setupViewModel.handleIntent(ScreenIntent.SetupIntent)
    }

    // UiState starts with loading true, so the dialog shows from the first frame until the view
    // model sets loading to false.
    if (state.loading) {
        MessageDialog()
    } else {
        // isNative is false whenever the feature flag is off or could not be read, so those cases
        // fall through to the WebView.
        if (state.isNative) {
            ScaffoldScreen()
        } else {
            WebViewScreen(state.legalDocumentationUrl)
        }
    }
}

@Composable
fun WebViewScreen(url: String) {
    Scaffold(
        topBar = headerContent,
        backgroundColor = Color.White,
        content = { padding ->
            AndroidView(modifier = Modifier.padding(padding), factory = { context ->
                val webView = WebView(context).apply {
                    // The user agent is built from the device's Android release plus fixed
                    // trailing fields.
                    settings.userAgentString = "Android," + Build.VERSION.RELEASE + ", 5.15.0, MIC4"
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to another app.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
                webView

            }, update = {
                it.loadUrl(url)
            })

        })
}
