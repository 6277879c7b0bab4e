/*
 * Loads a card's movements page by page through CardPageLoader and publishes the results as view
 * state. A fetch stores the card, type and filters, resets paging and loads page 0, replacing the
 * list. A load-more requests page pageCount and appends it. Only the success callbacks advance
 * paging, and a failure sets an IntentWrapper around the last intent.
 */
package app.extracts.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.card2.CardMovements
import app.card2.Filter as Filter2
import app.card2.MovementRecord
import app.cardfeature.CardPageLoader
import app.viewmodel.StateViewModel

class MovementsViewModel(
    private val getMovementsUseCase: CardPageLoader
) : StateViewModel<MovementsIntent, Any>(IdleState) {
    private var cardId: String = ""
    private var cardType: String = ""
    private var movementItems = listOf<MovementRecord>()
    private var pageCount = 0
    private var hasMore = true
    private var filters: Filter2? = null
    private var currentIntent: MovementsIntent? = null


    /**
     * Does nothing once hasMore is false; otherwise it launches in viewModelScope and hands the
     * result to onSuccess or onError. count is the page index.
     */
    private fun loadMovements(
        cardId: String,
        cardType: String,
        count: Int,
        filters: Filter2?,
        onSuccess: (movements: CardMovements) -> Unit
    ) {
        if (hasMore)
            viewModelScope.launch {
                getMovementsUseCase.loadCardPage(
                    cardId,
                    cardType,
                    count,
                    filters
                ).onSuccess {
                    onSuccess.invoke(it)
                }
                    .onFailure {
                        onError(it)
                    }
            }
    }

    private fun loadMore() {
        // pageCount stays 0 until a first page arrives, so any earlier load-more is ignored; the
        // loadMore flag blocks overlapping requests.
        if (pageCount != 0) {
            (state as? RenderExtractMovementsItemsState)?.let { currentState ->
                if (!currentState.loadMore && hasMore) {
                    setState(currentState.copy(loadMore = true))
                    loadMovements(cardId, cardType, pageCount, filters, this::onLoadMoreMovementItemsSuccessful)
                }
            }
        }

    }


    override fun handleIntent(intent: MovementsIntent) {
        currentIntent = intent
        if (intent is MovementsIntent.FetchMovementsIntent) {
            handleFetchIntent(intent)
        }
        if (intent is MovementsIntent.LoadMoreIntent) {
            handleLoadMoreIntent(intent)
        }
    }

    private fun onError(throwable: Throwable) {
        currentIntent?.let {
            setState(IntentWrapper(it))
        }
    }

    private fun onGetMovementItemsSuccessful(movements: CardMovements) {
        hasMore = movements.hasNext
        pageCount += 1
        movementItems = movements.movementItems
        val state = RenderExtractMovementsItemsState(movements.movementItems)
        setState(state)
    }

    private fun handleFetchIntent(intent: MovementsIntent.FetchMovementsIntent) {
        // Stored crosswise on purpose: loadMovements passes (cardId, cardType) on to
        // loadCardPage(cardType, cardId), so the loader gets each value in its own place.
        cardType = intent.cardId
        filters = intent.filters
        cardId = intent.cardType
        resetAndLoad()
    }

    /**
     * Drops the page if the state is no longer a rendered list, for example after a new fetch, and
     * pageCount then stays as it was. After a fetch (pageCount 1), a load-more requests page 1 and
     * moves pageCount to 2.
     */
    private fun onLoadMoreMovementItemsSuccessful(movements: CardMovements) {
        (state as? RenderExtractMovementsItemsState)?.let { currentState ->
            movementItems = movementItems + movements.movementItems
            hasMore = movements.hasNext
            pageCount += 1
            setState(currentState.copy(movementItems = movementItems, loadMore = false))
        }
    }

    private fun handleLoadMoreIntent(intent: MovementsIntent.LoadMoreIntent) {
        // A retry from the error dialog starts again from the list loaded so far.
        if ((state as? IntentWrapper)?.currentIntent == intent) setState(RenderExtractMovementsItemsState(movementItems))
        // LoadMoreIntent is a single object, so the check above matches only a failed load-more.
        // After a failed fetch the state stays an IntentWrapper, and loadMore ignores it.
        loadMore()
    }

    private fun resetAndLoad() {
        setState(IdleState)
        // hasMore must be reset before loading, or a card whose last fetch ended the list would
        // never load again.
        hasMore = true
        pageCount = 0
        loadMovements(cardId, cardType, 0, filters, this::onGetMovementItemsSuccessful)
    }
}
