/*
 * Provides the composable lambdas for the main top bar. One shows a title read from a string
 * resource, styled with color7 and the h5 typography. The other shows the top menu icon. They are
 * kept as vals to be passed directly as slot content.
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

object TopBarComposables {

    /**
     * The RowScope receiver means this lambda runs only within a Row-style scope.
     */
    val titleLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ResourceIds.topBarTitle),
            color = AppColors.color7,
            style = AppTypography.typography.h5
        )
    }

    /**
     * An unspecified tint leaves the drawable's colors unchanged.
     */
    val menuIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(id = DrawableRes.topMenu), contentDescription = "Top Menu", tint = Color.Unspecified)
    }

}
