/*
 * Provides top bar slots as reassignable composable lambdas, one for the title and one for the
 * menu icon. Each default slot delegates to a private renderer object that draws it with the app's
 * colors, typography and resources.
 */
package app.webview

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

import resources.DrawableRes2

object TopBarSlots {

    /**
     * Title slot composable. Renders the screen title text.
     */
    var titleSlot: @Composable (RowScope.() -> Unit) = {
        TopBarTitle.run { renderTitle() }
    }

    /**
     * Menu icon slot composable. Renders the menu icon.
     */
    var menuIconSlot: @Composable (() -> Unit) = {
        TopBarMenuIcon.run { renderMenuIcon() }
    }

    /**
     * The RowScope receiver lets this renderer run only inside the RowScope lambda that titleSlot
     * declares.
     */
    private object TopBarTitle {
        @Composable
        fun RowScope.renderTitle() {
            Text(
                text = stringResource(ResourceIds.screenTitle),
                color = AppColors.color7,
                style = AppTypography.typography.h5,
            )
        }
    }

    private object TopBarMenuIcon {
        @Composable
        fun renderMenuIcon() {
            // Color.Unspecified leaves the drawable's own colors untinted, and the string is the
            // icon's accessibility description.
            Icon(
                painterResource(DrawableRes2.menuIcon),
                "Top Menu",
                tint = Color.Unspecified,
            )
        }
    }
}
