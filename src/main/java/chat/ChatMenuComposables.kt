/*
 * Collects composable lambdas for chat menu slots: one that draws nothing, two header icons, a
 * header text, two icon-and-label rows, a full-width box, and one that shows a reset confirmation
 * dialog. Each lambda is a val created once with the object. Its string, drawable and theme
 * lookups happen only when it is composed, so they follow the current configuration. The two row
 * lambdas take a RowScope receiver, so they can only be invoked inside a Row.
 */
package chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableIds
import app.resourceids.StringIds

object ChatMenuComposables {
    /**
     * Draws nothing; it fills a slot that needs a composable but should show no content.
     */
    val placeholderLambda: @Composable () -> Unit = {}

    /**
     * This is the same header icon as in the bottom sheet, but with a null description, so
     * accessibility services treat it as decorative.
     */
    val vectorIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.headerIcon),
            contentDescription = null,
            tint = AppColors.iconTint
        )
    }

    /**
     * This one uses a painter resource and a localized description, so accessibility services
     * announce it.
     */
    val painterIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.actionIcon),
            contentDescription = stringResource(StringIds.actionIconDescription),
            tint = AppColors.iconTint
        )
    }

    val paddedTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.headerText),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal, vertical = AppTheme.spacing.vertical),
            color = AppTheme.extendedColors.secondaryText,
            style = AppTypography.bodySmallStyle
        )
    }

    /**
     * It requires a RowScope receiver yet nests its own Row, which spaces the icon and label by
     * the theme's horizontal spacing and centers them vertically.
     */
    val rowLeadingIconLambda: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.horizontal),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative; the label beside it carries the meaning.
            Icon(
                painter = painterResource(DrawableIds.menuItemIcon),
                contentDescription = null
            )
            Text(
                text = stringResource(StringIds.menuItemLabel),
                style = AppTheme.extendedTypography.regularStyle
            )
        }
    }

    val rowSizedIconLambda: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.horizontal),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon is fixed at 14 dp square, unlike the leading-icon row, whose icon keeps
            // its default size.
            Icon(
                painter = painterResource(DrawableIds.smallMenuItemIcon),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Text(
                text = stringResource(StringIds.smallMenuItemLabel),
                style = AppTheme.extendedTypography.regularStyle
            )
        }
    }

    /**
     * The box fills the available width and has no children, so it adds only horizontal extent to
     * the layout.
     */
    val fillWidthBoxLambda: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth())
    }

    /**
     * Both callbacks are empty, so neither dismissing nor confirming runs any code from this
     * lambda.
     */
    val toggleLambda: @Composable () -> Unit = {
        ResetConfirmationDialog(
            onDismiss = { },
            onConfirm = { }
        )
    }

}
