/*
 * Draws the top bar's navigation button. It calls onNavigateBack when that is given, and otherwise
 * falls back to onClose, which the screen supplies as its exit function.
 */
package app.webview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * The top bar's content, invoked from the BoxScope block the bar takes.
 */
class WebViewTopBarContent (
    private val onNavigateBack: (() -> Unit)?,
    private val onClose: () -> Unit
    ) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        renderBackButton()
    }

    @Composable
    private fun renderBackButton() {
        IconButton(
            onClick = {
                when {
                    // A non-null onNavigateBack takes priority, so the exit sheet is skipped.
                    onNavigateBack != null -> onNavigateBack.invoke()
                    else -> onClose.invoke()
                }
            },
            content = TopBarSlots.menuIconSlot
        )
    }
}
