/*
 * A lazy-list item that shows the selected card's credit lines in a pager and reports taps on a
 * line through the given callback. The selected card is shared mutable state, so both the line
 * list and the page count come from it, and with no card selected both are empty.
 */
package globalposition

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.card2.Card as Card2
import app.card2.LineOfCredit

class CardPagerItem(
    private val onLineClick: (LineOfCredit) -> Unit,
    private val cardSelected: MutableState<Card2?>
) {
    @Composable
    fun LazyItemScope.Content() {
        val lines = cardSelected.value?.lines ?: emptyList()
        // The page count is a lambda, so the pager reads the current selection each time. For
        // example, a card with 3 lines gives 3 pages, and a null card gives 0.
        val pagerState = rememberPagerState(pageCount = {
            getSelectedCardItemCount(cardSelected)
        })

        displayLinesSection(
            list = lines,
            pagerState = pagerState,
            onLineClick = onLineClick
        )
    }
    companion object {
        @OptIn(ExperimentalFoundationApi::class)
        private fun getSelectedCardItemCount(cardSelected: MutableState<Card2?>) = cardSelected.value?.lines?.size ?: 0
    }
}
