/*
 * Provides two composable lambdas for an alternate top bar. One shows a title read from a string
 * resource, styled with color7 and the h5 typography. The other shows the top menu icon. Both are
 * held as vals, so callers pass the same values as slot content.
 */
package app.financing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2 as DrawableRes

object AltTopBarComposables {

    /**
     * Declared with a RowScope receiver, so it can only be invoked inside a Row-style scope.
     */
    val altTitleLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ResourceIds.altTopBarTitle),
            color = AppColors.color7,
            style = AppTypography.typography.h5
        )
    }

    /**
     * Color.Unspecified as tint draws the icon in the drawable's own colors.
     */
    val altMenuIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(id = DrawableRes.topMenu), contentDescription = "Top Menu", tint = Color.Unspecified)
    }

}
