/*
 * Supplies two composable lambdas for the receipt screen: a header slot whose body draws nothing,
 * and a body that fills the available space on an ivory background with a centred progress
 * spinner.
 */
package app.feature.availability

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

object ReceiptComposables {

    val headerContent: @Composable ReceiptSectionState.() -> Unit = {

    }

    /**
     * The AnimatedVisibilityScope receiver means this can only be invoked as AnimatedVisibility
     * content; full height with Arrangement.Center puts the spinner in the middle of the screen.
     */
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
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
