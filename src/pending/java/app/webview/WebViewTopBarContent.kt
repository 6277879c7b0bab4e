package app.webview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Acts as the top bar's content lambda so the button can be passed where a BoxScope block is
 * expected.
 */
class WebViewTopBarContent (
    private val onNavigateBack: (() -> Unit)?,
    private val onClose: () -> Unit
    ) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(p1: BoxScope) {
        renderBackButton()
    }

    @Composable
    private fun renderBackButton() {
        IconButton(
            onClick = {
                when {
                    // A supplied back callback takes priority; without one the button closes the
                    // screen.
                    onNavigateBack != null -> onNavigateBack.invoke()
                    else -> onClose.invoke()
                }
            },
            content = TopBarSlots.menuIconSlot
        )
    }
}
