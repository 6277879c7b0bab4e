/*
 * Holds two composable lambdas for a sheet: a title row and a message column, each showing one
 * string resource with theme typography and colour.
 */
package app.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds

object CardSheetComposables {

    /**
     * Declared with a RowScope receiver, so it can only be passed where row content is expected;
     * the text fills the row width.
     */
    val titleRowContent: @Composable RowScope.() -> Unit = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(ResourceIds.sheetTitle),
                style = AppTypography.captionStyle,
                fontWeight = FontWeight.W600,
                color = AppColors.color3,
            )
        }

    /**
     * Declared with a ColumnScope receiver for column content; only horizontal padding of 16 dp is
     * applied.
     */
    val columnContent: @Composable ColumnScope.() -> Unit = {
            Text(
                text = stringResource(ResourceIds.sheetMessage),
                color = AppColors.color20,
                style = AppTypography.bodySmallStyle,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
}
