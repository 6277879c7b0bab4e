/*
 * Holds one shared composable lambda that draws a sheet title as semibold caption text in a theme
 * colour.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds

internal object C4SheetContent {

    /**
     * The RowScope receiver means this lambda can only run as Row content, such as a slot
     * expecting RowScope.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.sheetTitle),
            style = AppTypography.captionStyle,
            color = AppColors.color3,
            fontWeight = FontWeight.Companion.W600,
        )
    }
}
