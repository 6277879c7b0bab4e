/*
 * Builds the advantages section: a header titled from a string resource above a banner carousel
 * that snaps to the start, stacked in a full-width column with theme spacing. Each item is
 * relabeled for accessibility before display, and the click callback goes straight to the
 * carousel.
 */
package app.services3

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.screens2.HeaderRow
import app.theme.AppTheme
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.club.BannerItem

@Composable
internal fun AdvantagesList(
    items: List<BannerItem>,
    onAdvantageClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.sectionTopPadding)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionItemSpacing)
    ) {
        HeaderRow(
            title = stringResource(R.string.more_carrefour_advantages_title),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontalPadding),
        )
        bannerCarousel(
            items = items.mapIndexed { index, item ->
                item.copy(
                    imageDescription = stringResource(
                        R.string.more_advantage_accessibility,
                        index + 1,
                        items.size
                    ),
                )
            },
            onClick = onAdvantageClick,
            snapPosition = SnapPosition.Start
        )
    }
}
