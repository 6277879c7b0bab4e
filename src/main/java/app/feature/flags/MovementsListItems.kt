/*
 * Provides two reusable lazy-list item lambdas, a section header and a loading row. They are
 * stored as values with a LazyItemScope receiver, so callers can pass them directly as the content
 * of a lazy list item. Both draw their colors and text style from AppColors and AppTypography.
 */
package app.feature.flags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.sfc.ResourceIds

object MovementsListItems {

    /**
     * The title is resolved through stringResource on each composition; the padding sets only
     * start, top and bottom, leaving no end inset.
     */
    val HeaderItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                bottom = 24.dp
            ),
            color = AppColors.color4,
            style = AppTypography.captionStyle,
            fontWeight = FontWeight.W600,
            text = stringResource(ResourceIds.movementsListTitle)
        )
    }

    /**
     * The background is applied before the padding, so the color also fills the 20dp vertical
     * space around the spinner.
     */
    val LoadingItemLambda: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.color22)
                .padding(vertical = 20.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center,
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(
                modifier = Modifier,
                color = AppColors.color1,
            )
        }
    }
}
