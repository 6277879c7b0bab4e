/*
 * Places a close icon button at the trailing end of a full-width row and reports taps through
 * onClick.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.DrawableRes2
import resources.StringRes2

/** A sheet's close cross, at the end of its top row. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Arrangement.End pushes the only child to the trailing edge, which is the left edge in
    // right-to-left layouts.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onClick) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it. The close
            // string is the description that accessibility services read.
            Icon(painterResource(DrawableRes2.closeIcon), stringResource(StringRes2.close), tint = Color.Unspecified)
        }
    }
}
