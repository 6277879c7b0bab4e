/*
 * A lazy-list item that shows the global position's loans in the receipts section, paged with one
 * page per loan.
 */
package globalposition

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import app.card2.GlobalPosition

class PagerItemCount(private val globalPosition: GlobalPosition) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content() {
        // The page count lambda returns the loan list size, so 2 loans give 2 pages and no loans
        // give an empty pager.
        val pagerState = rememberPagerState(pageCount = { getItemCount(globalPosition) })

        displayReceiptsSection(
            list = globalPosition.loans,
            pagerState = pagerState
        )
    }
    companion object {
        private fun getItemCount(globalPosition: GlobalPosition) = globalPosition.loans.size
    }
}
