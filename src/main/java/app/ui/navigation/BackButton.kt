/*
 * Draws a back icon at the start of a full-width row and calls onBackClick when it is tapped while
 * enabled. The icon's modifier chain clips to a rounded shape, draws a bounded ripple from a
 * shared interaction source, handles clicks, then pads the icon, so the tappable and rippled area
 * includes the padding. The preview renders sample content inside the app theme.
 */
package app.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import resources.Drawables
import resources.StringRes2 as Strings
import app.theme.AppTheme
import app.theme.ProvideAppTheme

/**
 * Stateless back navigation button supporting enabled states, custom tinting, and accessibility semantics.
 */
@Composable
fun backButton(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = AppTheme.extendedColors.iconTint,
) {
    // Shared by indication and clickable. Clickable sends press events here with its own
    // indication turned off, and the separate indication modifier reads them to draw the ripple.
    // It is remembered so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Localized label that screen readers announce for the icon.
    val description = stringResource(Strings.backContentDescription)

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(Drawables.back),
            contentDescription = description,
            modifier = Modifier
                .semantics {
                    // Marks the icon as disabled for accessibility only when enabled is false. The
                    // tint does not change with enabled.
                    if (!enabled) {
                        disabled()
                    }
                }
                .clip(RoundedCornerShape(AppTheme.spacing.medium))
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onBackClick,
                )
                .padding(AppTheme.spacing.medium),
            tint = tint,
        )
    }
}

/**
 * Renders the default, enabled sample from BackButtonSamples.
 */
@Preview(showBackground = true)
@Composable
fun previewBackButton() = ProvideAppTheme(content = BackButtonSamples.previewContent)
