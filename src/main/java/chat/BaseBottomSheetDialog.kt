/*
 * Holds ready-made composable lambdas for a bottom sheet header: one that draws nothing, a tinted
 * vector icon, and a padded text line in the secondary text color. Each is created once with the
 * object, but it reads its resources and theme values only when it is composed.
 */
package chat

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.layout.padding
import app.theme.AppTheme
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableIds
import app.resourceids.StringIds

object BaseBottomSheetDialog {
    /**
     * Draws nothing, so it can fill a composable slot that must be supplied but should stay empty.
     */
    val placeholderLambda: @Composable () -> Unit = {}

    /**
     * Loads the vector from the drawable id at composition and tints it with the shared icon
     * color.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.headerIcon),
            contentDescription = "",
            tint = AppColors.iconTint
        )
    }

    /**
     * The theme's horizontal spacing pads the start and end of the text, and its vertical spacing
     * pads the top and bottom.
     */
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.headerText),
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.horizontal,
                vertical = AppTheme.spacing.vertical
            ),
            color = AppTheme.extendedColors.secondaryText,
            style = AppTypography.bodySmallStyle
        )
    }

}
