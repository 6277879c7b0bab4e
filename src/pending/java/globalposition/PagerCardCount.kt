/*
 * A lazy-list item that shows the global position's financing entries in a pager whose page count
 * is the size of that list.
 */
package globalposition

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import app.card2.GlobalPosition

class PagerCardCount(private val globalPosition: GlobalPosition) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content() {
        // The count is read through a lambda, so 4 financing entries give 4 pages and an empty
        // list gives a pager with no pages.
        val pagerState = rememberPagerState(pageCount = { getFirstListSize(globalPosition) })
        displayFinancingList(globalPosition.financing, pagerState)
    }
    companion object {
        private fun getFirstListSize(globalPosition: GlobalPosition): Int = globalPosition.financing.size
    }
}
