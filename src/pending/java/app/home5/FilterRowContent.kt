/*
 * Draws the state's coupons through ProductsSectionWithActions as one lazy list item. A coupon tap
 * goes to onCouponClick with a string argument, and the see-all and action taps go to their own
 * callbacks.
 */
package app.home5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class FilterRowContent(
    private val state: HomeStoreContentState,
    private val onCouponClick: (String) -> Unit,
    private val onSeeAllClick: () -> Unit,
    private val onActionClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        ProductsSectionWithActions(
            items = state.coupons,
            onCategoryClick = onCouponClick,
            onSeeAllClick = onSeeAllClick,
            onActionClick = onActionClick,
        )
    }
}
