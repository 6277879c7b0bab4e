/*
 * A lazy-list item that draws the card carousel and connects its three callbacks. Tapping a card
 * opens card settings, the movement button opens the movement list, and changing the page updates
 * the current page and the selected card. The page index, card list and selected card are mutable
 * states supplied by the caller and shared with other items, so writes here recompose whatever
 * reads them. Navigation goes back to the caller as a Bundle whose DESTINATION entry holds the
 * route.
 */
package globalposition

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.card2.Card as Card2
import app.card2.GlobalPosition
import app.parcel.cardToParcel
import app.theme2.AppColors
import app.ui.components.cardDetails
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.Destination

/**
 * Card carousel with navigation to the card settings and to the movement list.
 */
class MovementListItem(
    private val globalPosition: GlobalPosition,
    private val onNavigate: (Bundle) -> Unit,
    private val previousScreen: String,
    private val currentPage: MutableIntState,
    private val cards: MutableState<List<Card2>>,
    private val cardSelected: MutableState<Card2?>
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content() {
        // This indexes globalPosition.cards with the shared page, so the page must be a valid
        // index into that list. The invoice period label comes from this card.
        val card = globalPosition.cards[currentPage.intValue]
        // The period is the card's start and end invoice dates joined by " - ". The same string
        // feeds both the total-amount label and the invoiceDate list.
        val fechaRecibo = "${card.startInvoiceDate} - ${card.endInvoiceDate}"
        cardDetails(
            cards = globalPosition.cards,
            dueDate = stringResource(ResourceIds.dueDateLabel),
            totalAmount = stringResource(id = ResourceIds.totalAmountLabel, formatArgs = arrayOf(fechaRecibo)),
            invoiceDate = listOf(fechaRecibo),
            color = AppColors.color22,
            clickEnabled = true,
            onCardClick = { openCardSettings(onNavigate,  previousScreen,  cards, currentPage) },
            onBtnMovementClick = { openMovementList(onNavigate, globalPosition, cardSelected) },
            onPageChanged = { onPageChanged(currentPage, cards, cardSelected, it) }
        )
    }

    companion object {
        @OptIn(ExperimentalFoundationApi::class)
        private fun openCardSettings(onNavigate: (Bundle) -> Unit, previousScreen: String, cards: MutableState<List<Card2>>, currentPage: MutableIntState) {
            // The card comes from the cards state, not from globalPosition.cards, at the current
            // page index. The two lists must line up for settings to open the card the user is
            // looking at.
            onNavigate(bundleOf(
                "DESTINATION" to Destination.CardSettingsScreen.route,
                "CARD" to cards.value[currentPage.intValue].cardToParcel(),
                "PREVIOUS_SCREEN" to previousScreen
            ))
        }

        private fun openMovementList(onNavigate: (Bundle) -> Unit, globalPosition: GlobalPosition, cardSelected: MutableState<Card2?>) {
            // Every card in the global position is sent as a parcel in an ArrayList. CARD_ID is
            // the selected card's id, or null when no card is selected.
            onNavigate(bundleOf(
                "DESTINATION" to Destination.MovementList.route,
                "CARDS" to ArrayList(globalPosition.cards.map { it.cardToParcel() }),
                "CARD_ID" to cardSelected.value?.id
            ))
        }

        private fun onPageChanged(currentPage: MutableIntState, cards: MutableState<List<Card2>>, cardSelected: MutableState<Card2?>, page: Int) {
            // The page is stored first so that the selection below reads the new index.
            currentPage.intValue = page

            // When the cards state is empty, the page is still recorded and the previous selection
            // is kept. Otherwise the page must be a valid index into that list.
            if (cards.value.isNotEmpty()) {
                cardSelected.value = cards.value[currentPage.intValue]
            }
        }
    }

}
