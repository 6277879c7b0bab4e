/*
 * Renders the promotion products row as a lazy list item. The product count is a format argument
 * to the title resource, and the row gets the theme background, vertical padding and the click
 * callbacks.
 */
package app.home5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.sections.ItemsRowSection
import app.theme.AppTheme
import resources.StringRes2

class PromotionProductsItem(private val state: HomeStoreContentState, private val onSeeAll: () -> Unit, private val onItemClick: (String) -> Unit) {
    @Composable fun content(item: LazyItemScope) {
        val title = stringResource(StringRes2.promotion_products_title, state.promotionProducts.size)
        val seeAllLabel = stringResource(StringRes2.promotion_see_all)
        // The see-all item appears only with four or more products. With three products it is
        // hidden, while the title still receives 3.
        val showSeeAll = state.promotionProducts.size >= 4
        ItemsRowSection(title, state.promotionProducts, modifier = Modifier.background(AppTheme.colors.background).padding(horizontal = 0.dp, vertical = AppTheme.spacing.medium), seeAllLabel, onSeeAllClicked = onSeeAll, showSeeAllItem = showSeeAll, itemContent = SectionListItemContent(onItemClick))
    }
}
