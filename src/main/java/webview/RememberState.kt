/*
 * Creates one WebViewController per call site and keeps it across recompositions.
 */
package webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberState(): WebViewController {
    return remember { WebViewController() }
}
