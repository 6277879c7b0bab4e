/*
 * Renders a full-size, white, vertically scrollable column with LoadingIndicator centered
 * horizontally.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui3.LoadingScreen.LoadingIndicator

@Composable
fun content() {
    // background comes before verticalScroll, so the white fill covers the whole viewport instead
    // of scrolling with the content.
    val contentModifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .background(Color.White)
        .verticalScroll(state = rememberScrollState())

    // The column has no other children, so the indicator is its only content.
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingIndicator()
    }
}
