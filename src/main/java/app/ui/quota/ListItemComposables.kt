/*
 * Defines reusable composable lambdas held in top-level vals: a title text, an info icon, and
 * three item bodies typed with a LazyItemScope receiver so they can be handed directly to a lazy
 * list's item builder. The item bodies are a centred progress row, a padded icon card and a blank
 * 96dp spacer. Each item lambda paints AppColors.background over its own bounds. They share no
 * state, so they can be used in any order or repeated.
 */
package app.ui.quota

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui.components.IconCard
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

/**
 * Title text composable.
 */
val titleText: @Composable () -> Unit = {
    Text(text = stringResource(id = ResourceIds.screenTitle))
}

/**
 * Full-width loading indicator row.
 */
val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // No progress value is passed, so the indicator is indeterminate. Because background comes
        // before padding in the modifier chain, the 20dp above and below is also painted with the
        // background colour.
        CircularProgressIndicator(
            color = AppColors.accent
        )
    }
}

/**
 * Icon card list item.
 */
val bannerItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .background(AppColors.background)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding stacks here: the Box adds 16dp on each side and the card adds another 24dp
        // horizontally, so the card content sits 40dp in from the Box edge. The Box has no
        // fillMaxWidth, unlike the other rows, so its background is only as wide as its content.
        IconCard(
            textRes = ResourceIds.infoCardText,
            iconRes = DrawableRes2.infoCardIcon,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        )
    }
}

/**
 * Full-width 96dp spacer item.
 */
val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(96.dp)
            .fillMaxWidth()
            .background(AppColors.background)
    )
}

/**
 * Informational icon from drawable resources.
 */
val infoIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = DrawableRes2.icInfo),
        contentDescription = "Information",
        tint = AppColors.accent
    )
}
