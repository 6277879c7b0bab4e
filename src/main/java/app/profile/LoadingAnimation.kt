/*
 * Wraps the loading indicator as a lambda on AnimatedVisibilityScope, ready for
 * animated-visibility content.
 */
package app.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object LoadingAnimation {
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        with(LoadingIndicatorContent) {
            LoadingContent()
        }
    }
}
