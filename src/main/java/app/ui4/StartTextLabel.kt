/*
 * Draws the label string resource in the app's regular 16 typography, aligned to the start edge,
 * which follows layout direction.
 */
package app.ui4

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppTypography
import app.resourceids.StringIds

internal class StartTextLabel {

    companion object {
        val instance = StartTextLabel()
    }

    @Composable
    fun Content() {
        Text(
            text = stringResource(StringIds.labelText),
            style = AppTypography.regularStyle16,
            textAlign = TextAlign.Start,
        )
    }
}
