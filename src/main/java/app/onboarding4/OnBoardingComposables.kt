/*
 * Supplies animated-visibility content: a lambda whose receiver is the AnimatedVisibilityScope
 * hands that scope to ChallengeScreenContent.render, which draws a full-size ivory column with a
 * circular progress indicator.
 */
package app.onboarding4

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

object OnBoardingComposables {

    /**
     * Typed with an AnimatedVisibilityScope receiver, so `this` here is that scope, passed on to
     * render.
     */
    val content: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        ChallengeScreenContent.render(this)
    }

    object ChallengeScreenContent {

        @Composable
        fun render(animatedVisibilityScope: AnimatedVisibilityScope) {
            // fillMaxWidth, fillMaxHeight and background come before verticalScroll, so the ivory
            // background covers the whole viewport and not just the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(ivory)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No progress value is given, so the indicator spins indefinitely.
                CircularProgressIndicator()
            }
        }
    }
}
