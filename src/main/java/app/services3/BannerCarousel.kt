/*
 * Shows a horizontally swipeable strip of banner cards, one page per item, and reports the tapped
 * page index through onClick. The pager's page count is a lambda reading items.size, so it follows
 * the current list. The card width is derived once from the screen width and the fraction, and it
 * is recomputed only when either changes. That single width drives both the pager's fixed page
 * size and each card's width. Each page gets a remembered click lambda that is bound to its own
 * index.
 */
package app.services3

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.banner3.showCard
import app.theme.AppTheme
import com.vellarix.crfmobile.model.club.BannerItem

@Composable
fun bannerCarousel(
    items: List<BannerItem>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    itemWidthFraction: Float = 0.92f,
    snapPosition: SnapPosition = SnapPosition.Center
) {
    val configuration = LocalConfiguration.current
    // The page count is read lazily. items[page] below relies on every page index being below
    // items.size.
    val pagerState = rememberPagerState(pageCount = { items.size })
    // Example: screenWidthDp 400 × 0.92 = 368 dp. Keying on configuration makes a rotation
    // recompute the width.
    val cardWidth = remember(configuration, itemWidthFraction) {
        (configuration.screenWidthDp * itemWidthFraction).dp
    }

    // The horizontal content padding lets neighbouring cards peek in. beyondViewportPageCount = 1
    // keeps one extra page composed past the visible ones.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth()
            .testTag("more_square_banner_carousel"),
        contentPadding = PaddingValues(horizontal = AppTheme.spacing.screenPadding),
        pageSize = PageSize.Fixed(cardWidth),
        beyondViewportPageCount = 1,
        pageSpacing = AppTheme.spacing.smallSpacing,
        verticalAlignment = Alignment.CenterVertically,
        snapPosition = snapPosition
    ) { page ->
        val item = items[page]

        // Keyed on onClick and page, so each card keeps the same lambda instance across
        // recompositions unless either key changes.
        val onBannerClick = remember(onClick, page) {
            { onClick(page) }
        }

        showCard(
            modifier = Modifier.width(cardWidth),
            item = item,
            aspectRatio = 1.2212766f,
            onClick = onBannerClick
        )
    }
}
