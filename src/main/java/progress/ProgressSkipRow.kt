/*
 * Lays out a full-width row with a position counter on the left and a tappable skip control on the
 * right. The caller passes current, total and the skip callback; the values are shown as given,
 * with no check that current stays within total.
 */
package progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.colorpalette.LightBlue as lightBlue
import com.vellarix.crfmobile.R

/**
 * The caller's modifier is applied first, before the full width and padding are added.
 */
@Composable
internal fun progressSkipRow(
    current: Int,
    total: Int,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the counter and the skip control to opposite edges.
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Current 3 and total 10 render as "3 de 10".
        Text(
            text = "$current de $total",
            color = AppTheme.extendedColors.textPrimary,
            style = AppTheme.textStyles.body
        )
        // The clickable sits on the inner Row, so both the label and the arrow are one tap target.
        Row(
            modifier = Modifier.clickable { onSkipClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.generic_skip),
                modifier = Modifier.padding(end = 8.dp),
                color = lightBlue,
                style = AppTheme.textStyles.label
            )
            // The icon reuses the skip string as its description, so assistive tools announce it
            // as well as the label.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_deco_skip_arrow),
                contentDescription = stringResource(R.string.generic_skip),
                tint = lightBlue
            )
        }
    }
}
