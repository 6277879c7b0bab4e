/*
 * Holds two shared composable slot lambdas, one that draws nothing and one that draws a tinted
 * preview icon. Because they are vals on an object, each lambda is created once and reused by
 * every caller.
 */
package app.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import resources.DrawableRes2

object ButtonPreviewHolder {
    val emptyLambda : @Composable () -> Unit = { }
    /**
     * Padding is applied before size, so the 32dp icon sits inside 16dp on each side and takes
     * 64dp square in total.
     */
    val iconLambda : @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes2.previewIcon),
            contentDescription = "",
            modifier = Modifier
                .padding(16.dp)
                .size(32.dp),
            tint = AppColors.iconTint,
        )
    }
}
