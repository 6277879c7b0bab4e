/*
 * Holds two composable lambdas that lay out a sheet's header and body. The row lambda places a
 * close icon next to a bold caption-style title. The column lambda places an indented message
 * below it. Each lambda extends a layout scope, so callers must invoke it inside a Row or a Column
 * respectively. Colors and text come from the app theme and the string resources.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

/**
 * Composables for sheet layout.
 */
object SheetLayoutComposables {
    /**
     * Both lambdas wrap their content in a nested Row, so each weight(1f) below resolves against
     * that inner Row rather than the caller's scope.
     */
    val rowContent: @Composable RowScope.() -> Unit =
        {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The close drawable keeps its intrinsic size; the 8dp end padding is the only gap
                // between it and the title.
                Image(
                    painter = painterResource(DrawableRes2.close),
                    contentDescription = "Cerrar",
                    modifier =
                        Modifier.padding(
                            end = 8.dp,
                        ),
                )
                // weight(1f) measures the title after the icon and gives it all the remaining
                // width, so a long title wraps instead of pushing the icon out.
                Text(
                    text = stringResource(ResourceIds.sheetTitle),
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                end = 16.dp,
                            ),
                    color = AppColors.color3,
                    fontWeight = FontWeight.W600,
                    style = AppTypography.captionStyle,
                )
            }
        }
    /**
     * The ColumnScope receiver goes unused; the content is one Row, so the caller's Column only
     * stacks it.
     */
    val columnContent: @Composable ColumnScope.() -> Unit =
        {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 48dp start padding indents the message past the icon column. The 16dp end
                // padding matches the title's, so both texts share one right edge.
                Text(
                    text = stringResource(ResourceIds.sheetMessage),
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                start = 48.dp,
                                end = 16.dp,
                            ),
                    color = AppColors.color20,
                )
            }
        }
}
