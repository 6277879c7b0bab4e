/*
 * Defines two composable lambdas as reusable values. One is a centered caption title meant for a
 * Row slot. The other is a top-aligned header row that places an icon, a 16-unit spacer and a
 * description text side by side.
 */
package app.linkaccounts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.Spacers as SpacingUtils
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

object ProfileComposables {
    /**
     * The RowScope receiver means this can only be called from Row content. Copying the caption
     * style with an unspecified line height drops the style's own line height.
     */
    val titleRowLambda: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(ResourceIds.sheetTitle),
            style = AppTypography.getCaptionStyle().copy(
                color = Color(0xFF1E2C40),
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = TextUnit.Unspecified
            )
        )
    }

    val headerLambda: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(AppDrawables.headerIcon),
                contentDescription = null
            )
            SpacingUtils.spacerWidth(16)
            // Because the row aligns to the top, a multi-line description starts level with the
            // icon's top edge.
            Text(
                text = LinkAccountsHelpSheet.buildDescription(),
                style = AppTypography.getRegularStyle16().copy(
                    color = AppColors.getColor20()
                )
            )
        }
    }
}
