/*
 * Supplies two pieces of filter-screen content: a full-width, full-height, vertically scrollable
 * ivory column with a spinning progress indicator centered in it, and an image drawn from a
 * drawable resource. Each piece is a composable inside its own nested object. The file also
 * exposes each one as a lambda value, so callers can pass it straight into a slot parameter. The
 * progress piece is an extension on AnimatedVisibilityScope, so it can only be called inside an
 * animated-visibility block, though its body never uses that scope.
 */
package app.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import resources.DrawableRes2 as DrawableRes
import app.theme3.ivory

object FilterComposables {

    object ProgressContent {

        @Composable
        fun AnimatedVisibilityScope.Content() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(ivory)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        }
    }

    object ImageContent {

        @Composable
        fun Content() {
            Image(
                painter = painterResource(DrawableRes.filterImage),
                contentDescription = null
            )
        }
    }

    /**
     * Content is a member extension, so it needs both the ProgressContent object and the
     * AnimatedVisibilityScope in scope; with(ProgressContent) provides the first and the lambda's
     * receiver provides the second.
     */
    val progressContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        with(ProgressContent) { Content() }
    }
    val imageContent: @Composable () -> Unit = {
        ImageContent.Content()
    }
}
