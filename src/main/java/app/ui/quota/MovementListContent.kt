/*
 * Builds the movement list as one LazyColumn driven by the Hilt view model's state. Header items
 * come first, then a body chosen by the state's subtype. Card selection and an incoming filter
 * reach the view model as intents from LaunchedEffects keyed on those values, so each is sent
 * again only when its key changes. Taps launch navigation in the composable's coroutine scope.
 */
package app.ui.quota

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import com.evverel.sfc.R
import com.evverel.sfc.navigation.MovementListDirections
import kotlinx.coroutines.launch

/**
 * The card's movements (MovementListRoute's screen): the debit and credit tabs, the movements of the chosen tab from
 * the view model's pages, each opening its detail; a filter the search sent back is applied to the card once.
 */
@Composable
fun MovementListContent(
    cards: List<Card2?>,
    cardSelected: String,
    filter: Filter2?,
) {
    // hiltViewModel scopes the view model to the current navigation entry or activity, so it
    // outlives recompositions.
    val viewModel = hiltViewModel<ListViewModel>()
    // The state is read on each composition; the when block below picks the body from its subtype.
    val state = viewModel.state
    // The index of the shown tab: 0 chooses cash actions, and any other value chooses credit.
    val sectionSelected = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // The search and the actions sheet act on the shown card; the actions' defer link is the one the state carries.
    val cardList = remember(cards) { mutableStateOf(cards.filterNotNull()) }
    // indexOfFirst gives -1 when the selected card is absent, which is coerced to 0; for example,
    // cards [A, null, B] with cardSelected B gives 1.
    val currentPage = remember(cards, cardSelected) { mutableIntStateOf(cardList.value.indexOfFirst { it.id == cardSelected }.coerceAtLeast(0)) }
    // This starts empty and is overwritten on every composition whose state is a rendered list, so
    // the actions keep the last link seen even while loading.
    val putOffShoppingUrl = remember { mutableStateOf("") }
    (state as? MovementItemsState.RenderMovementItemsState)?.let { putOffShoppingUrl.value = it.putOffShoppingUrl }
    // This runs again whenever cardSelected changes, requesting that card's details.
    LaunchedEffect(cardSelected) { viewModel.processIntent(MovementIntent.CardDetailsIntent(cardSelected)) }
    // Keyed on filter, so each new filter is sent once; the card selection is re-sent after it, in
    // that order, and a null filter sends nothing.
    LaunchedEffect(filter) {
        filter?.let {
            viewModel.processIntent(MovementIntent.FiltersAppliedIntent(it))
            viewModel.processIntent(MovementIntent.CardSelectedIntent(cardSelected))
        }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        item { titleText() }
        // The selected card's number appears only when cards contains that id; otherwise no item
        // is added.
        cards.firstOrNull { it?.id == cardSelected }?.let { card -> item { Text(card.number) } }
        // The search and actions row appears only when at least one non-null card exists.
        if (cardList.value.isNotEmpty()) item {
            Row {
                // NavigateToSearchMovements(...) returns a function, which is invoked with the
                // launched coroutine's scope.
                TextButton(onClick = { scope.launch { NavigateToSearchMovements(viewModel, cardList, currentPage)(this) } }) {
                    Text(stringResource(R.string.sfc_movements_search))
                }
                // The tab at tap time sets the action type: tab 0 gives CASH, and tab 1 gives
                // CREDIT.
                TextButton(onClick = {
                    val type = if (sectionSelected.intValue == 0) PaymentMethod.CASH else PaymentMethod.CREDIT
                    scope.launch { navigateAction(type, cardList, currentPage, putOffShoppingUrl, viewModel) }
                }) { Text(stringResource(R.string.sfc_movements_actions)) }
            }
        }
        // The tabs render in every state, so the user can switch tabs while loading or after a
        // failure.
        item { SectionTabsItem(sectionSelected, viewModel).renderSectionTabs(this) }
        when (state) {
            is MovementItemsState.RenderMovementItemsState -> {
                // A record may carry a period-change banner, a movement, both or neither; each
                // part is drawn only when it is non-null.
                items(state.movementItems) { record ->
                    record.changeOfPeriod?.let { monthChangeBanner(it, MovementListDirections::navigateToPeriodChangeBottom) }
                    record.movement?.let { movement ->
                        movementCard(
                            date = movement.operationDate,
                            description = movement.concept,
                            movementType = movement.transactionType,
                            amount = movement.amount,
                            onMovementClicked = { scope.launch { MovementListDirections.navigateToMovementDetail(cardSelected, movement) } },
                            showPendingLabel = movement.isPending,
                        )
                    }
                }
                // When loadMore is set, a loading row is appended after the movements.
                if (state.loadMore) item(content = loadingItem)
            }
            is MovementItemsState.EmptyMovementItemsState -> item { Text(stringResource(R.string.sfc_movements_empty)) }
            is MovementItemsState.SearchEmptyMovementItemsState -> item { Text(stringResource(R.string.sfc_movements_search_empty)) }
            is MovementItemsState.CurrentIntentState -> item {
                Text(stringResource(R.string.sfc_movements_failed))
                // Retry resends the intent that the state carries, so the failed request is
                // repeated as it was.
                Button(onClick = { viewModel.processIntent(state.currentIntent) }) { Text(stringResource(R.string.sfc_route_retry)) }
            }
            // LoadingState is an object, so it is matched by equality rather than by is.
            MovementItemsState.LoadingState -> item(content = loadingItem)
        }
        // A trailing spacer closes the list whatever the state.
        item(content = spacerItem)
    }
}
