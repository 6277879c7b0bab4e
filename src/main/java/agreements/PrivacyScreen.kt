/*
 * Supplies a ready-made composable for a loading state. It shows a progress spinner centred in a
 * column that fills the whole screen, scrolls vertically and has an ivory background.
 */
package agreements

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

object PrivacyScreen {

    /**
     * The lambda has an AnimatedVisibilityScope receiver, so it can be passed directly as
     * AnimatedVisibility content. Its body never uses that scope.
     */
    val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ivory)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The column's centre arrangement and alignment keep this spinner in the middle of the
            // area.
            CircularProgressIndicator()
        }
    }
}
