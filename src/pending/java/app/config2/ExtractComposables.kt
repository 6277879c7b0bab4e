/*
 * Holds two composable lambdas, one for a padded IconCard list item and one for an icon tinted
 * with the app's text colour. Both are built once as fields and handed out by getters, so every
 * caller gets the same lambda instance.
 */
package app.config2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui.components.IconCard
import com.evverel.sfc.ResourceIds
import resources.DrawableRes

object ExtractComposables {

    /**
     * Declared as a LazyItemScope extension, so it can only be passed where a lazy list item's
     * content is expected.
     */
    private val itemContent: @Composable LazyItemScope.() -> Unit = {
        IconCard(
            title = ResourceIds.itemTitle,
            drawable = DrawableRes.itemIcon,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        )
    }

    private val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.tintedIcon),
            contentDescription = "",
            tint = AppColors.text
        )
    }

    fun getItemContent() = itemContent

    fun getIconContent() = iconContent

}
