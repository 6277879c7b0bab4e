/*
 * Turns intents into a paged movements list. A load stores the query filters and fetches the first
 * page, and a reload appends the next page using those same filters. page counts the pages
 * fetched, and hasMore follows the last response; together they gate further requests. An expired
 * session replaces the screen with IntentState holding the intent that triggered it, and the list
 * it replaced is kept so that a matching retry resumes from it.
 */
package app.feature.flags

import app.card2.MovementRecord
import app.card2.ReceiptMovements
import app.cardfeature.CardsSearchUseCase
import app.convert.convertDateFormat
import app.currency.DateFormatPattern
import app.viewmodel.StateViewModel
import app.feature.flags.CardMovementsIntent.LoadMovementsIntent
import app.feature.flags.CardMovementsIntent.ReloadIntent
import app.feature.flags.MovementsScreenState.IdleState
import app.feature.flags.MovementsScreenState.IntentState
import app.feature.flags.MovementsScreenState.RenderReceiptMovementsItemsState as ReceiptMovementsState
import auth.AuthException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReceiptMovementsViewModel(
    private val getReceiptMovementsUseCase: CardsSearchUseCase
) : StateViewModel<CardMovementsIntent, MovementsScreenState>(IdleState) {
    /**
     * Holds the last intent received; handleError wraps it in IntentState so the screen can replay
     * it after an expired session.
     */
    private var currentIntent: CardMovementsIntent? = null
    /**
     * Index of the next page to request; it stays 0 until a first page succeeds, which keeps
     * loadMore from running.
     */
    private var page: Int = 0
    private var hasMore: Boolean = true
    private var movements: List<MovementRecord> = listOf()
    private var accountId: String = ""
    private var productId: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    private var amount: String = ""
    private var operationDate: String = ""
    /**
     * Holds the list state from before a failed next-page request, restored when the same
     * ReloadIntent is retried.
     */
    private var failedPageState: ReceiptMovementsState? = null

    private fun fetchFirstPage() = viewModelScope.launch {
        setState(IdleState)
        page = 0
        val result =
            getReceiptMovementsUseCase.searchCards(accountId, productId, page, startDate, endDate)
        result.onSuccess { receiptMovements ->
            page++
            movements = receiptMovements.movementItems.movementItems
            hasMore = receiptMovements.movementItems.hasNext
            appendMovements(
                receiptMovements,
                amount,
                operationDate,
                startDate,
                endDate
            )
        }
        // Failures other than an expired session leave the screen in the IdleState set above.
        result.exceptionOrNull()?.let { handleError(it) }
    }

    private fun loadMore() {
        // After the first page succeeds, page is 1, so the next request asks for page 1.
        if (page != 0) {
            (state as? ReceiptMovementsState)?.takeIf {
                // A state already marked loadMore means a request is in flight, so repeated calls
                // do nothing until it ends.
                !it.loadMore && hasMore
            }?.let {
                val loading = it.copy(loadMore = true)
                setState(loading)
                viewModelScope.launch {
                    val result =
                        getReceiptMovementsUseCase.searchCards(
                            accountId,
                            productId,
                            page,
                            startDate,
                            endDate
                        )
                    // A result is applied only while the state set for this request is still
                    // current; on failure page and movements stay as they were and loadMore is
                    // reset to false.
                    if (state !== loading) return@launch
                    result.onSuccess { receiptMovements ->
                        page++
                        movements = movements + receiptMovements.movementItems.movementItems
                        hasMore = receiptMovements.movementItems.hasNext
                        // Copies the state captured before the request, which is still current
                        // here.
                        setState(
                            it.copy(
                                movementItems = movements,
                                loadMore = false
                            )
                        )
                    }
                    // Puts back the pre-request list and saves it; if the session expired,
                    // handleError then replaces it with IntentState.
                    result.exceptionOrNull()?.let { error ->
                        setState(it)
                        failedPageState = it
                        handleError(error)
                    }
                }
            }
        }
    }

    /**
     * Stores every query filter for later pages, then restarts from the first page.
     */
    private fun handleLoadIntent(intent: LoadMovementsIntent) {
        accountId = intent.cardType
        productId = intent.cardId
        startDate = intent.startDate
        endDate = intent.endDate
        amount = intent.amount
        operationDate = intent.operationDate
        fetchFirstPage()
    }

    /**
     * Only an expired session changes state and is marked handled; any other error is returned
     * untouched, and the state is left as it is.
     */
    private fun handleError(throwable: Throwable): Throwable {
        if (throwable is AuthException.SessionExpiredException) {
            currentIntent?.let { setState(IntentState(it)) }
            throwable.handled = true
        }
        return throwable
    }

    private fun appendMovements(
        receiptMovements: ReceiptMovements,
        amount: String,
        operationDate: String,
        startDate: String,
        endDate: String
    ) {
        // Builds the state from this response only, showing a null pending count as 0 and
        // reformatting the three dates; amount passes through unchanged.
        setState(
            ReceiptMovementsState(
                receiptMovements.movementItems.movementItems,
                receiptMovements.movementItems.pendingMovements ?: 0,
                amount,
                operationDate.convertDateFormat(DateFormatPattern.DD_MMMM_YYYY),
                startDate.convertDateFormat(DateFormatPattern.DD_MMM_YYYY),
                endDate.convertDateFormat(DateFormatPattern.DD_MMM_YYYY)
            )
        )
    }

    private fun handleLoadMoreIntent(intent: ReloadIntent) {
        // A retry from the expired-session dialog starts again from the list shown before it.
        if ((state as? IntentState)?.currentIntent == intent) failedPageState?.let { setState(it) }
        // Example: a session expiry while fetching page 2 leaves IntentState(reload); retrying
        // that same intent restores the list, so loadMore requests page 2 again.
        loadMore()
    }

    override fun handleIntent(intent: CardMovementsIntent) {
        // Set before dispatch so that handleError sees the intent that started the failing
        // request.
        currentIntent = intent
        (intent as? LoadMovementsIntent)?.let {
            handleLoadIntent(it)
        }
        (intent as? ReloadIntent)?.let {
            handleLoadMoreIntent(it)
        }
    }
}
