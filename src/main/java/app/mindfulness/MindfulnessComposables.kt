/*
 * Holds the Compose UI shown while mindfulness content loads. It is a lambda whose receiver is
 * AnimatedVisibilityScope, so it can only run inside an animated-visibility content block, and it
 * draws a single indeterminate progress indicator.
 */
package app.mindfulness

import androidx.compose.animation.AnimatedVisibilityScope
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
import app.theme3.ivory

internal object MindfulnessComposables {
    // Full-screen centered spinner shown while the content is loading
    internal val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ivory)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the indicator keeps spinning until the caller stops
            // showing this content.
            CircularProgressIndicator()
        }
    }
}
