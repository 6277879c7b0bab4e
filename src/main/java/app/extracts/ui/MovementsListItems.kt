/*
 * Composable rows for a lazy movements list: a padded caption title and a centred loading spinner.
 * Each row's content is a member extension on LazyItemScope inside its own object. The two
 * top-level lambdas expose these in the @Composable LazyItemScope.() -> Unit shape that
 * LazyListScope.item takes as content.
 */
package app.extracts.ui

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
     * with(TitleItem) brings the member extension into scope, so Content() runs on the lambda's
     * own LazyItemScope receiver.
     */
    val titleItem: @Composable LazyItemScope.() -> Unit = { with(TitleItem) { Content() } }
    val progressItem: @Composable LazyItemScope.() -> Unit = { with(ProgressItem) { Content() } }

    object TitleItem {
        @Composable
        fun LazyItemScope.Content() {

            Text(
                text = stringResource(ResourceIds.movementsTitle),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 24.dp),
                color = AppColors.color4,
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle
            )
        }


    }

    object ProgressItem {
        @Composable
        fun LazyItemScope.Content() {
            // A full-width band in AppColors.color22 with 20dp above and below, with the spinner
            // centred horizontally.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(color = AppColors.color22)
                    .padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(color = AppColors.color1)
            }
        }

    }

}
