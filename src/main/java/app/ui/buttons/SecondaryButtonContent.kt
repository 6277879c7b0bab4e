/*
 * Supplies the secondary button's inner content as a RowScope composable lambda: a full-width Box
 * holding one white label in the shared button text style, with no icon.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.resources.AppStrings

object SecondaryButtonContent {
    // Centered label filling the button width.
    val content: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Centered by its own align modifier rather than the Box's TopStart default;
            // fillMaxWidth on the Box is what lets the centering span the full button width.
            Text(
                text = stringResource(AppStrings.secondaryButtonLabel),
                modifier = Modifier
                    .padding(5.dp)
                    .align(Alignment.Center),
                color = Color.White,
                style = AppTypography.buttonTextStyle()
            )
        }
    }
}
