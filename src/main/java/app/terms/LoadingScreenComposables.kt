/*
 * Supplies a full-screen loading view meant for animated visibility content: an ivory, vertically
 * scrollable column that centres one progress indicator both ways.
 */
package app.terms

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

object LoadingScreenComposables {
    /**
     * Held as a lambda with an AnimatedVisibilityScope receiver, so it can be passed straight in
     * as the content of an AnimatedVisibility call.
     */
    val loadingScreen: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ivory)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator()
        }
    }
}
