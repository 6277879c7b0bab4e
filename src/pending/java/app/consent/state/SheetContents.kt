/*
 * Holds two composable slot lambdas for a sheet. One is a header row with a close icon and bold
 * caption text, and the other is a body row of text with a fixed 48dp start inset.
 */
package app.consent.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

object SheetContents {

    /**
     * Declared as values rather than functions, so callers can pass them straight in as RowScope
     * or ColumnScope content.
     */
    val rowContent: @Composable RowScope.() -> Unit = {
        Row() {
            // There is no click modifier here, so tapping the icon does nothing inside this
            // lambda.
            Image(
                painter = painterResource(id = DrawableRes2.closeIcon),
                contentDescription = "Cerrar",
                modifier = Modifier
                    .padding(end = 8.dp)
            )
            // weight(1f) gives the text the width left after the icon, so long text wraps instead
            // of pushing the icon out.
            Text(
                text = stringResource(ResourceIds.sheetHeader),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                color = AppColors.color3,
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle

            )
        }
    }

    val columnContent: @Composable ColumnScope.() -> Unit = {
        Row {
            // weight(1f) makes the body text fill the row's width after its 48dp start and 16dp
            // end padding.
            Text(
                text = stringResource(ResourceIds.sheetBody),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 48.dp, end = 16.dp),
                color = AppColors.color20
            )
        }
    }


}
