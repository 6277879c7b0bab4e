/*
 * Wraps Material's TextButton so that its label always takes the theme's extended action colour
 * instead of the button's default content colour.
 */
package app.ui.button

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A text-only button in the action colour. */
@Composable
fun TextActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = AppTheme.extendedColors.actionText)
    }
}
