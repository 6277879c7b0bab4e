/*
 * Provides one reusable composable label that shows a string resource as underlined, semibold,
 * link-colored text, cut off with an ellipsis when space runs out.
 */
package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.AppColors
import app.theme2.AppTypography
import app.resourceids.StringIds

/**
 * The label is stored as a value rather than a function, so callers can pass buttonLabel directly
 * to a content slot that expects a RowScope receiver.
 */
object ButtonLabelHolder {
    // Underlined label content for a text button
    val buttonLabel:@Composable RowScope.()-> Unit ={
            Text(
                text = stringResource(StringIds.buttonText),
                color = AppColors.linkColor,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.baseTextStyle
            )
    }
}
