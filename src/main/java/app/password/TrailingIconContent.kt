/*
 * Draws one decorative icon from the app drawables, tinted with the theme's extended icon colour;
 * as a RowScope extension it can only be called inside a row, such as a trailing slot.
 */
package app.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.painterResource
import com.evverel.sfc.AppDrawables as DrawableRes
import app.theme.AppTheme

/**
 * Component for trailing icon content in document inputs.
 */
object TrailingIconContent {

    @Composable
    @UiComposable
    fun RowScope.Content() {
        // A null content description keeps accessibility services from announcing the icon.
        Icon(
            painter = painterResource(id = DrawableRes.trailingIcon),
            contentDescription = null,
            tint = AppTheme.extendedColors.iconTint
        )
    }
}
