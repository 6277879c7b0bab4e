/*
 * Supplies the bottom sheet's content and title as composable lambdas: the content renders
 * FilterScreen, and the title renders the search receipts text in a semibold caption style.
 */
package app.receipts.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds

internal object SearchSheetComposables {

    /**
     * Stored as vals, so callers get the same lambda instance each time they read the property.
     */
    val placeholderContent: @Composable () -> Unit = {
        SheetPlaceholderContent.run { renderPlaceholder() }
    }

    val titleContent: @Composable (RowScope.() -> Unit) = {
        SheetTitleContent.run { renderTitle() }
    }
}

internal object SheetPlaceholderContent {

    @Composable
    fun renderPlaceholder() {
        FilterScreen()
    }
}

internal object SheetTitleContent {

    @Composable
    fun RowScope.renderTitle() {
        Text(
            text = stringResource(ResourceIds.searchReceiptsText),
            color = AppColors.color3,
            fontWeight = FontWeight.W600,
            style = AppTypography.captionStyle
        )
    }
}
