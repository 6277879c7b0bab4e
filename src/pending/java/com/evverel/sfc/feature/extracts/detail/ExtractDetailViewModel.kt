/*
 * Loads a card's movements one page at a time for the extract detail screen. ApplyFilter stores
 * the card, product and filter, sets Loading and starts again from page 0. Each successful
 * response replaces or appends to the kept list, copies hasMore and moves page forward. LoadMore
 * asks for the next page only when the first page has loaded, the state holds content, nothing
 * else is loading and the last response reported more items. A failed request shows ErrorState
 * with the last intent handled.
 */
package com.evverel.sfc.feature.extracts.detail

import androidx.lifecycle.viewModelScope
import com.evverel.core.domain.model.card.Card
import com.evverel.core.domain.model.financial.CardMovements
import com.evverel.core.domain.model.financial.Movement
import com.evverel.core.domain.repository.MovementsQuery
import common.UseCase
import shared.BaseViewModel3
import kotlinx.coroutines.launch

class ExtractDetailViewModel(
    private val getMovementsUseCase: UseCase<MovementsQuery, CardMovements>
) : BaseViewModel3<ExtractDetailIntent, Any>(Loading) {

    /**
     * Index of the next page to request. For example, the first load asks for page 0 and sets page
     * to 1, and the next LoadMore asks for page 1 and sets page to 2.
     */
    private var page = 0
    private var hasMore = true
    private var movements: List<Movement> = emptyList()
    private var lastIntent: ExtractDetailIntent? = null
    private var cardId: String = ""
    private var productId: String = ""
    /**
     * Sent as the filter in every query. Starts null until an ApplyFilter sets it.
     */
    private var movementFilter: Card? = null

    /**
     * Used for both the first load and later pages; only the success callback differs.
     */
    private fun fetchMovements(query: MovementsQuery, onResult: (CardMovements) -> Unit) {
        viewModelScope.launch {
            getMovementsUseCase.execute(query).onSuccess(onResult).exceptionOrNull()
                ?.let { setErrorState(it) }
        }
    }


    /**
     * If the state no longer holds content when the page arrives, for example because a new
     * ApplyFilter set Loading, the page is dropped and page stays the same.
     */
    private fun onLoadMoreMovementItemsSuccessful(cardMovements: CardMovements) {
        (state as? ContentState)?.let { currentState ->
            movements += cardMovements.items
            hasMore = cardMovements.hasMore
            page++
            setState(
                currentState.copy(
                    movements = movements, isLoadingMore = false
                )
            )
        }
    }


    private fun onGetMovementItemsSuccessful(cardMovements: CardMovements) {
        // Replaces the list rather than adding to it, so pages loaded under an earlier filter are
        // discarded.
        movements = cardMovements.items
        hasMore = cardMovements.hasMore
        page++
        setState(ContentState(cardMovements.items))
    }

    private fun fetchInitialMovements() {
        setState(Loading)
        // Reset before the request, so loadMore, which checks for page 0, refuses until the new
        // first page arrives.
        page = 0
        hasMore = true
        fetchMovements(
            MovementsQuery(cardId, productId, 0, movementFilter),
            ::onGetMovementItemsSuccessful
        )
    }


    private fun loadMore() {
        // Page 0 means the first page has not been loaded yet
        if (page == 0) return
        val currentState = state as? ContentState ?: return
        // Blocks a second page request while one is still loading, and any further request once
        // a response has reported no further items.
        if (currentState.isLoadingMore || !hasMore) return

        setState(currentState.copy(isLoadingMore = true))

        fetchMovements(
            MovementsQuery(cardId, productId, page, movementFilter),
            ::onLoadMoreMovementItemsSuccessful
        )
    }


    private fun applyFilter(intent: ExtractDetailIntent.ApplyFilter) {
        cardId = intent.cardId
        movementFilter = intent.card
        productId = intent.productId

        fetchInitialMovements()

    }

    private fun setErrorState(throwable: Throwable) {
        // Showing ErrorState instead of content also blocks later LoadMore calls, because loadMore
        // needs a ContentState.
        lastIntent?.let {
            setState(
                ErrorState(it)
            )
        }
    }

    private fun handleLoadMoreIntent(intent: ExtractDetailIntent.LoadMore) {
        loadMore()
    }

    override fun handleIntent(intent: ExtractDetailIntent) {
        lastIntent = intent
        if (intent is ExtractDetailIntent.ApplyFilter) applyFilter(intent)
        if (intent is ExtractDetailIntent.LoadMore) handleLoadMoreIntent(intent)
    }

}
