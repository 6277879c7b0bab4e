/*
 * Draws a Material text button whose content is a row holding an optional leading icon, a label
 * and an optional trailing icon, plus a preview that renders inside ProvideAppTheme. Icons and
 * text share one color, so they are tinted alike, and the theme spacing supplies both the icon
 * size and the gap between items.
 */
package app.ui7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme
import app.theme.ProvideAppTheme

/**
 * Both icons have a null contentDescription, so the label is the only text the button exposes to
 * accessibility services.
 */
@Composable
fun TextButtonWithIcons(text: String,
                        onClick: () -> Unit,
                        modifier: Modifier = Modifier,
                        leadingIcon: ImageVector? = null,
                        trailingIcon: ImageVector? = null,
                        color: Color = AppTheme.extendedColors.textButton(),
                        textStyle: TextStyle = AppTheme.extendedTypography.button()) {
    TextButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.iconTextGap()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon is skipped entirely, so spacedBy adds no gap for it: with both icons the
            // row holds three children and two gaps, and with neither it holds only the text.
            leadingIcon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.spacing.iconSize()),
                    tint = color
                )
            }
            Text(
                text = text,
                color = color,
                style = textStyle
            )
            trailingIcon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.spacing.iconSize()),
                    tint = color
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TextButtonPreview() {
    ProvideAppTheme {
        ComposableSingletons.actionButtonsContent()
    }
}
