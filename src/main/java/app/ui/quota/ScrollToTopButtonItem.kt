/*
 * Draws a floating icon button inside an animated-visibility scope; clicking it sets a shared
 * scroll-to-top flag.
 */
package app.ui.quota

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import resources.DrawableRes2
import app.theme2.AppColors
import app.ui3.IconFab

internal class ScrollToTopButtonItem(
    private val shouldScrollToTop: MutableState<Boolean>
) {

    @Composable
    fun renderScrollToTopButton(scope: AnimatedVisibilityScope) {
        IconFab(
            containerColor = AppColors.background,
            contentColor = Color.White,
            iconRes = DrawableRes2.iconRes,
            onClick = { resetScrollToTop(shouldScrollToTop) }
        )
    }

    /**
     * This only ever sets the flag to true; acting on the flag and clearing it is left to the code
     * that observes this shared state.
     */
    private fun resetScrollToTop(shouldScrollToTop: MutableState<Boolean>) {
        shouldScrollToTop.value = true
    }
}
