/*
 * Shows a pager over cardList at the shared currentPage, with the current card's invoice period as
 * its date and next-invoice text. Paging to a new position stores it and sends that card's id to
 * the view model, and the settings action opens settings for the current card.
 */
package app.ui.quota

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.card2.Card as Card2
import app.ui.components.cardDetails
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.MovementListDirections

internal class MovementCardPagerItem(
    private val cardList: MutableState<List<Card2>>,
    private val currentPage: MutableIntState,
    private val viewModel: ListViewModel,
){

    @Composable
    fun renderCardPager(scope: LazyItemScope) {
        // Joins the current card's start and end invoice dates, so 01/03 and 31/03 give "01/03 -
        // 31/03"; currentPage must index an existing card.
        val date =
            cardList.value.get(currentPage.intValue).startInvoiceDate + " - " + cardList.value.get(currentPage.intValue).endInvoiceDate
        cardDetails(
            cards = cardList.value,
            currentPage = currentPage.intValue,
            cardTitle = stringResource(ResourceIds.cardTitle),
            cardDate = listOf(date),
            nextInvoiceTitle = stringResource(ResourceIds.nextInvoiceTitle, date),
            backgroundColor = Color.White,
            hideUseBalance = false,
            onNavigateToCardSettings = { navigateToCardSettings(cardList, currentPage) },
            onCardPageChanged = { position -> onCardPageChanged(viewModel, currentPage, cardList, position) }
        )
    }

    private fun navigateToCardSettings(cardList: MutableState<List<Card2>>, currentPage: MutableIntState) {
        MovementListDirections.navigateToCardSettingsScreen(cardList.value.get(currentPage.intValue))
    }

    private fun onCardPageChanged(viewModel: ListViewModel, currentPage: MutableIntState, cardList: MutableState<List<Card2>>, position: Int) {
        // Repeated reports of the same position are ignored: at page 2, position 2 does nothing,
        // while position 3 sets page 3 and sends the fourth card's id.
        if (currentPage.intValue != position) {
            currentPage.intValue = position
            viewModel.processIntent(CardSelectedIntent(cardList.value.get(currentPage.intValue).id))
        }
    }
}
