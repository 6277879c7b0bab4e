/*
 * Opens the action screen for the card on the current page; when a filter comes back, it applies
 * the filter before reselecting the card.
 */
package app.ui.quota

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import com.evverel.sfc.navigation.MovementListDirections

val navigateAction: suspend (PaymentMethod, MutableState<List<Card2>>, MutableIntState, MutableState<String>, ListViewModel) -> Unit = { cardType: PaymentMethod, cards: MutableState<List<Card2>>, currentPage: MutableIntState, cardId: MutableState<String>, viewModel: ListViewModel ->
    MovementListDirections.navigateToAction(
        cardType,
        cards.value[currentPage.intValue].id,
        cardId.value
    ) { filter2: Filter2 ->
        viewModel.processIntent(MovementIntent.FiltersAppliedIntent(filter2))
        // The card is read again when the callback runs, so it follows the page that is current
        // then; an empty or shorter list makes this read throw.
        viewModel.processIntent(
            MovementIntent.CardSelectedIntent(
                cards.value[currentPage.intValue].id
            )
        )
    }
}
