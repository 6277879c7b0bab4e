/*
 * Drives a screen that shows a receipt's movements one page at a time. An AcceptConditionsIntent
 * stores the receipt fields and loads page zero, replacing the state with an ActivatingState built
 * from that response. Each HomeIntent then asks for the next page and appends its movements to the
 * shared list. Both load paths change the page counter, the stored movements and the hasMore flag,
 * so a HomeIntent has an effect only after a first load succeeds.
 */
package com.evverel.sfc.feature.receipts.detail

import androidx.lifecycle.viewModelScope
import com.evverel.sfc.Activation
import shared.BaseViewModel3
import com.evverel.sfc.DateFormat
import com.evverel.sfc.DateFormatter
import com.evverel.sfc.Movement
import com.evverel.sfc.ReceiptMovementsResponse
import com.evverel.sfc.ReceiptTransactions
import common.UseCase
import kotlinx.coroutines.launch

/** Receipt detail screen: loads the receipt's movements page by page. */
class ReceiptDetailViewModel(
    private val getReceiptMovementsUseCase: UseCase<ReceiptTransactions.Params, ReceiptMovementsResponse>,
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(CardSettingsState.LoadingState) {

    /**
     * Kept so that an error state can be built from the intent that started the work that failed.
     */
    private var lastIntent: CardSettingsIntent? = null

    // Receipt parameters from the opening intent
    private var series: String = ""
    private var number: String = ""
    private var type: String = ""
    private var code: String = ""
    private var reference: String = ""
    private var status: String = ""

    // Pagination: page number and list accumulated across pages
    private var page: Int = 0
    private var movements: List<Movement> = emptyList()
    private var hasMore: Boolean = true

    /**
     * The intent is recorded before dispatching, so dispatchError sees the latest one.
     */
    override fun processIntent(intent: CardSettingsIntent) {
        lastIntent = intent
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> {
                series = intent.series
                number = intent.number
                type = intent.type
                code = intent.code
                reference = intent.reference
                status = intent.status
                loadReceipt()
            }
            is CardSettingsIntent.HomeIntent -> onNextPage(intent)
        }
    }

    private fun dispatchError(throwable: Throwable): Throwable {
        // Only an ActivationException produces an ErrorState, and only when an intent has been
        // recorded; other throwables are returned without changing the state.
        if (throwable is Activation.ActivationException) {
            lastIntent?.let { setState(CardSettingsState.ErrorState(it)) }
            throwable.markHandled(true)
        }
        return throwable
    }

    private fun onNextPage(intent: CardSettingsIntent.HomeIntent) {
        loadNextPage()
    }

    private fun loadReceipt() = viewModelScope.launch {
        setState(CardSettingsState.LoadingState)
        // Resets paging so that each new receipt starts at page zero. Page grows only on success,
        // so after page 0 loads, the next request asks for page 1.
        page = 0
        val result = getReceiptMovementsUseCase.execute(
            ReceiptTransactions.Params(series, number, page, type, code)
        )
        result.getOrNull()?.let { response ->
            page++
            movements = response.page.movements
            hasMore = response.page.hasMore
            buildState(response, reference, status, type, code)
        }
        result.exceptionOrNull()?.let { dispatchError(it) }
    }

    private fun buildState(response: ReceiptMovementsResponse, reference: String,
                           status: String, date: String, total: String) {

        val state = CardSettingsState.ActivatingState(
            response.page.movements,
            response.page.total ?: 0,
            reference,
            DateFormatter.format(status, DateFormat.DD_MMMM_YYYY),
            DateFormatter.format(date, DateFormat.DD_MMM_YYYY),
            DateFormatter.format(total, DateFormat.DD_MMM_YYYY)
        )
        setState(state)
    }

    private fun loadNextPage() {
        // Nothing loaded yet
        if (page == 0) return
        // Paging only extends a list that is already shown; in the loading or error state it does
        // nothing.
        val current = state as? CardSettingsState.ActivatingState ?: return
        if (current.loading) return // ignore requests in progress
        if (!hasMore) return
        // Setting loading before launching blocks a second request until this one's result clears
        // it.
        setState(current.copy(loading = true))
        viewModelScope.launch {
            val result = getReceiptMovementsUseCase.execute(
                ReceiptTransactions.Params(
                    series = series,
                    number = number,
                    page = page,
                    year = type,
                    orderCode = code,
                )
            )
            result.getOrNull()?.let { response ->
                page++
                movements = movements + response.page.movements
                hasMore = response.page.hasMore
                // Copies the state captured before the request, so fields other than movements and
                // loading keep the values they had when the request began.
                setState(current.copy(movements = movements, loading = false))
            }
        }
    }

}
