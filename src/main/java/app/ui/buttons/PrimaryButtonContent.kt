/*
 * Supplies the primary button's inner content as a composable lambda with a RowScope receiver, the
 * shape a Material Button content slot takes. A full-width Box overlays a white label and a white
 * icon, and each child places itself with its own align modifier, so the label centers across the
 * whole width whatever the icon does.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings

object PrimaryButtonContent {
    // Centered label with a trailing icon at the end of the button.
    val content: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Center) overrides the Box's TopStart default, and the 5 dp padding applies
            // inside that placement, so the label is inset on every side.
            Text(
                text = stringResource(AppStrings.primaryButtonLabel),
                modifier = Modifier
                    .padding(5.dp)
                    .align(Alignment.Center),
                color = Color.White,
                style = AppTypography.buttonTextStyle()
            )
            // Pinned to the end edge; Box stacks children without reserving space, so the start
            // padding does not push the centered label aside.
            Icon(
                painter = painterResource(AppDrawables.primaryButtonIcon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .align(Alignment.CenterEnd),
                tint = Color.White
            )
        }
    }
}
