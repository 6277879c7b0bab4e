/*
 * Provides one shared composable lambda that draws the close drawable as a 14dp white icon,
 * created once on the object.
 */
package app.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableRes2

object CloseIconHolder {
    /**
     * The white tint recolors the whole drawable, so the icon only shows against a non-white
     * background.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes2.closeIcon),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            tint = Color.White
        )

    }

}
