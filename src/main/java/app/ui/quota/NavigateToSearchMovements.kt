/*
 * When invoked, opens the movement search screen. Once that screen returns a filter, this applies
 * the filter and then reselects the card on the current pager page through the view model.
 */
package app.ui.quota

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import com.evverel.sfc.navigation.MovementListDirections
import app.ui.quota.MovementIntent.CardSelectedIntent
import app.ui.quota.MovementIntent.FiltersAppliedIntent
import kotlinx.coroutines.CoroutineScope

internal class NavigateToSearchMovements(
    private val viewModel: ListViewModel,
    private val cardList: MutableState<List<Card2>>,
    private val currentPage: MutableIntState
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        MovementListDirections.navigateToSearchMovements { filter ->
            onSearchResult(viewModel, cardList, currentPage, filter)
        }
    }

    private fun onSearchResult(viewModel: ListViewModel, cardList: MutableState<List<Card2>>, currentPage: MutableIntState, filter: Filter2) {
        viewModel.processIntent(FiltersAppliedIntent(filter))
        // currentPage must be a valid index into cardList, or the list lookup throws; with page 1,
        // it resends the second card's id.
        viewModel.processIntent(CardSelectedIntent(cardList.value[currentPage.intValue].id))
    }
}
