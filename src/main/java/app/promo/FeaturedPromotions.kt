/*
 * Renders a titled promotions section from a list of banners, giving each one an accessibility
 * description built from its 1-based position and the list size. Nothing is drawn for an empty
 * list. A single item is shown as a padded card with a fixed aspect ratio, and two or more go to a
 * banner carousel without indicators. Each click reports the item's index to the caller.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.banner3.showBanners
import app.banner3.showCard
import app.screens2.HeaderRow
import app.theme.AppTheme

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.club.BannerItem

private val promotionBanners = listOf(
    BannerItem(
        imageUrl = "https://picsum.photos/seed/featured-promotion-1/900/300",
        clickUrl = "https://www.shop.example",
        analyticsUrl = "https://www.shop.example"
    ),
    BannerItem(
        imageUrl = "https://picsum.photos/seed/featured-promotion-2/900/300",
        clickUrl = "https://www.shop.example",
        analyticsUrl = "https://www.shop.example"
    )
)

@Composable
fun FeaturedPromotions(
    items: List<BannerItem>,
    onPromotionClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning early also skips the header, so an empty list leaves no empty titled section.
    if (items.isEmpty()) return

    // For example, with three items the second gets the description resource formatted with 2 and
    // 3. The mapping calls stringResource, so it runs during composition on every recomposition.
    val promotions = items.mapIndexed { index, banner ->
        banner.copy(
            imageDescription = stringResource(
                R.string.home_featured_promotion_accessibility,
                index + 1,
                items.size
            )
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .semantics {
                // This grouping makes accessibility services read the header and the promotions
                // together before moving on.
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRow(
            title = stringResource(R.string.home_featured_promotions_title),
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.horizontal)
                .padding(bottom = AppTheme.spacing.channelBottom),
        )

        if (items.size == 1) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This branch passes the mapped item, so its imageDescription label is
                // set here as well.
                showCard(
                    item = promotions.first(),
                    aspectRatio = 328f / 85f
                ) {
                    // The lone card always reports index 0, which matches its position in items.
                    onPromotionClick(0)
                }
            }
        } else {
            // The carousel's index is forwarded unchanged, and its second callback argument is
            // ignored.
            showBanners(
                items = promotions,
                showIndicators = false,
                onClick = { index, _ ->
                    onPromotionClick(index)
                }
            )
        }
    }
}
