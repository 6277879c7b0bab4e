/*
 * Shows a web page below a white top bar with a back chevron, and an indeterminate progress bar
 * under the top bar while the first load runs. `isLoading` is the only state: it starts true and
 * is set false when `WebPage` reports `onPageFinished`. Nothing here sets it back to true, so the
 * bar is shown only until the first finish callback. The system back action and the chevron both
 * call `onBackClick`.
 */
package chat

import com.vellarix.crfmobile.R
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui3.WebPage

@Composable
fun WebViewScreen(url: String, userAgentPrefix: String, onBackClick: () -> Unit) {
    // `remember` keeps the flag across recompositions, so re-rendering does not bring the progress
    // bar back.
    var isLoading by remember { mutableStateOf(true) }

    // Intercepts the system back press while this screen is composed, so back leaves through the
    // same callback as the chevron.
    BackHandler {
        onBackClick()
    }

    Scaffold(
        modifier = Modifier
            .statusBarsPadding(), // will apply to all children (webView)
        topBar = {
            Column {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                painter = painterResource(R.drawable.chevron_left_24),
                                contentDescription = null
                            )
                        }
                    },
                    backgroundColor = Color.White,
                    elevation = 2.dp
                )
                // Only the fade is animated. Once the exit finishes, the indicator leaves the
                // column, the top bar gets shorter, and the page's top padding shrinks with it.
                AnimatedVisibility(
                    visible = isLoading,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    LinearProgressIndicator()
                }
            }
        }
    ) {
        // `padding(it)` keeps the page below the top bar and progress bar. `navigationBarsPadding`
        // is applied here because the Scaffold only handles the status bar. `userAgentPrefix` is
        // passed unchanged as `userAgent`.
        WebPage(
            modifier = Modifier.fillMaxSize().padding(it).navigationBarsPadding(),
            url = url,
            onPageFinished = { isLoading = false },
            userAgent = userAgentPrefix,
        )
    }
}
