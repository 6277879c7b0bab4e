/*
 * Shows a list of banners as a horizontal pager of fixed-width cards, with optional dot indicators
 * below. Each card is 85% of the screen width. The pager's side padding is animated so the first
 * and last cards sit 16dp from the screen edge, while middle cards are centered with their
 * neighbours peeking in. The pager's current page drives both the padding targets and which dot is
 * highlighted. Card clicks are reported with the page index and that item's clickUrl.
 */
package app.banner3

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import com.vellarix.crfmobile.model.club.BannerItem

/**
 * onClick receives the tapped page index and that banner's clickUrl. An empty list gives a pager
 * with no pages and no dots.
 */
@Composable
fun showBanners(
    items: List<BannerItem>,
    showIndicators: Boolean = true,
    onClick: (Int, clickUrl: String) -> Unit,
)
{
    // The page-count lambda reads items.size each time it is called, so the count follows the list
    // passed in.
    val pagerState = rememberPagerState( pageCount = { items.size } )
    val configuration = LocalConfiguration.current
    // The width is recomputed only when the configuration changes.
    val screenWidth = remember( configuration ) { configuration.screenWidthDp.dp }
    val itemWidth = screenWidth * 0.85f
    val spaceW = 16.dp
    // This padding centers one card. On a 400dp screen, for example, the card is 340dp wide and
    // each side gets (400 - 340) / 2 = 30dp.
    val contentPadding = (screenWidth - itemWidth) / 2
    // The padding is clamped at zero so it is never negative.
    val fPadding = contentPadding.coerceAtLeast(0.dp)

    // On the first page the start padding animates to 16dp so the first card sits near the left
    // edge. On every other page it animates to the centering padding.
    val startPadding by animateDpAsState(
        targetValue = if (pagerState.currentPage == 0) 16.dp else fPadding.coerceAtLeast(0.dp),
        label = "StartPadding"
    )

    // This mirrors the start padding for the last page, so the final card ends 16dp from the right
    // edge. With a single item, both sides use 16dp.
    val endPadding by animateDpAsState(
        targetValue = if (pagerState.currentPage == items.size - 1) 16.dp else fPadding.coerceAtLeast(0.dp),
        label = "EndPadding"
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    )
    {
        // Snapping to the start of the padded area lines the current card up with the start
        // padding. One page beyond the viewport is composed on each side, so neighbouring cards
        // are ready while swiping.
        HorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(start = startPadding, end = endPadding),
            pageSize = PageSize.Fixed( itemWidth ),
            pageSpacing = spaceW,
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.CenterVertically,
            snapPosition = SnapPosition.Start
        ) { page ->
            showCard(
                modifier = Modifier.width(itemWidth),
                item = items[ page ],
                aspectRatio = 3.3764706f,
                onClick = { onClick( page, items[ page ].clickUrl ) }
            )
        }

        // When showIndicators is false, both the dots and the 16dp gap above them are left out.
        if( showIndicators ){
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy( space = 8.dp, alignment = Alignment.CenterHorizontally )
            ){
                // Each item gets one 8dp dot. The dot whose index equals currentPage takes the
                // first color and all others take the second, so the highlight follows the pager.
                repeat( items.size ){ index ->
                    Box(
                        modifier = Modifier.size(8.dp)
                            .background(
                                if( pagerState.currentPage == index )
                                    AppColors.getColor3()
                                else AppColors.getColor17(),
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}
