/*
 * Holds a parameterless composable lambda that draws a fixed promotional banner row: a 64 dp icon,
 * a 16 dp gap, then a column of two stacked headings. The strings, icon and colours come only from
 * resources and theme objects, so callers just invoke it inside their own composition.
 */
package app.cheque2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme2.AppColors
import app.theme2.AppTypography

import com.vellarix.crfmobile.R

internal object BannerComposables {
    val contentLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes accessibility services skip the icon, and
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.saving_check_club),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) comes from the enclosing Row scope, so the column takes whatever width is
            // left after the 64 dp icon and 16 dp spacer, and long text wraps instead of pushing
            // the icon aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.chequeahorro_discover_advantages),
                    style = AppTypography.headingStyle.copy(
                        color = AppColors.color3.copy(alpha = .8f),
                        fontSize = 16.sp
                    ),
                )
                // End alignment places this larger, opaque 20 sp line right-aligned under the 16
                // sp first line, which is drawn at 80% alpha.
                Text(
                    text = stringResource(R.string.chequeahorro_in_club_carrefour),
                    modifier = Modifier.align(Alignment.End),
                    style = AppTypography.headingStyle.copy(
                        color = AppColors.color3,
                        fontSize = 20.sp
                    ),
                )
            }
        }
    }
}
