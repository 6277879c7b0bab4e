/*
 * Turns card-settings intents into paged receipt loading and a payment-gateway lookup, and
 * publishes each outcome as a CardSettingsState. handleIntent records the intent and dispatches
 * it. Refresh and home intents set the card id and type. loadReceipts then resets paging, and
 * fetchReceipts runs the use case in viewModelScope, routing success to a first-page or append
 * callback and failure to reportError. Mutable fields such as pageNumber, hasMore, cycle,
 * categories and card carry paging state from call to call. card stays null until an
 * AcceptConditionsIntent arrives, so requests built before then carry no card.
 */
package com.evverel.sfc.feature.receipts.list

import androidx.lifecycle.viewModelScope
import com.evverel.core.domain.model.financial.receipts.Receipts
import app.base.BaseViewModel
import common.Card
import common.CardChangeCheck
import common.CardChangeKey
import common.CardReceiptsQuery.ReceiptsRequest
import common.ErrorReporter
import common.MovementGroup
import common.MovementType
import common.PaymentGateway
import common.PaymentType
import common.UseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReceiptsViewModel(
    private val getHasCardChangedUseCase: UseCase<CardChangeCheck.CardChangeRequest, Boolean>,
    private val getCardReceiptsUseCase: UseCase<ReceiptsRequest, Receipts>,
    private val getPaymentGatewayUseCase: UseCase<Unit, PaymentGateway>,
) : BaseViewModel<CardSettingsIntent, CardSettingsState>(CardSettingsState.LoadingState) {

    /**
     * Index of the next page to request. It is reset to 0 on a fresh load and raised after each
     * successful page, so it is 1 once the first page arrives.
     */
    private var pageNumber = 0
    private var card: Card? = null
    private var lastIntent: CardSettingsIntent? = null
    private var cycle: MovementType? = null
    private var categories: List<MovementGroup>? = null
    /**
     * Lets the first refresh load unconditionally. Later refreshes load only when the check
     * reports a change.
     */
    private var cardChangedShown = false

    private var hasMore = true

    private var cardType = ""
    private var selectedCardId = ""

    override fun handleIntent(intent: CardSettingsIntent) {
        // Stored before dispatch so that error and failure states can carry the most recently
        // handled intent.
        lastIntent = intent
        when (intent) {
            is CardSettingsIntent.RefreshExtracts -> handleCardChanged(intent)
            is CardSettingsIntent.HomeIntent -> onCardTypeSelected(intent)
            is CardSettingsIntent.OpenExtract -> loadMoreReceipts(intent)
            is CardSettingsIntent.AcceptConditionsIntent -> onCardSelected(intent)
            is CardSettingsIntent.ClearExtracts -> onPaymentGatewayRequested(intent)
        }
    }

    private fun handleCardChanged(intent: CardSettingsIntent.RefreshExtracts) {
        selectedCardId = intent.cardId
        cardType =
            when (intent.paymentType) {
                PaymentType.CASH -> "debit"
                PaymentType.CREDIT -> "credit"
            }
        viewModelScope.launch {
            val request =
                CardChangeCheck.CardChangeRequest(CardChangeKey.HAS_CARD_CHANGED_RECEIPTS)
            // A failed check is treated as a changed card
            getHasCardChangedUseCase(request).getOrElse { true }
                .let { hasChanged ->
                    if (!cardChangedShown || hasChanged) {
                        cardChangedShown = true
                        loadReceipts(intent.cardId)
                    }
                }
        }
    }

    private fun onCardTypeSelected(intent: CardSettingsIntent.HomeIntent) {
        selectedCardId = intent.cardId
        cardType =
            when (intent.paymentType) {
                PaymentType.CASH -> "debit"
                PaymentType.CREDIT -> "credit"
            }
        loadReceipts(intent.cardId)
    }

    private fun loadReceipts(cardId: String) {
        setState(CardSettingsState.LoadingState)
        // Reset before the request is built, so a fresh load always asks for page 0 and later
        // pages continue from there.
        pageNumber = 0
        val request =
            ReceiptsRequest(
                type = cardType,
                cardId = cardId,
                pageNumber = pageNumber,
                card = card,
                cycle = cycle ?: MovementType.DEBIT_EOM,
            )
        fetchReceipts(request, ::onGetReceiptItemsSuccessful)
    }

    private fun onGetReceiptItemsSuccessful(receipts: Receipts) {
        pageNumber++
        hasMore = receipts.hasMore
        cycle = receipts.cycle
        // Keeps the categories from the first response that had any. Later first-page loads do not
        // replace them.
        categories = categories ?: receipts.categories
        setState(
            CardSettingsState.Loaded(
                receipts = receipts.items,
                card = this.card,
                loading = false,
                cycle = receipts.cycle,
                groups = categories ?: listOf(),
            )
        )
    }

    /**
     * Acts only when the state is Loaded, not already loading, and hasMore is true; otherwise the
     * intent is ignored. Setting loading first stops a repeated intent from requesting the same
     * page twice.
     */
    private fun loadMoreReceipts(intent: CardSettingsIntent.OpenExtract) {
        (state as? CardSettingsState.Loaded)?.takeIf { !it.loading && hasMore }?.let { loaded ->
            setState(loaded.copy(loading = true))
            val request =
                ReceiptsRequest(
                    type = cardType,
                    cardId = selectedCardId,
                    pageNumber = pageNumber,
                    card = this.card,
                    cycle = cycle ?: MovementType.DEBIT_EOM,
                )
            fetchReceipts(request, ::onLoadMoreReceiptItemsSuccessful)
        }
    }

    private fun onLoadMoreReceiptItemsSuccessful(receipts: Receipts) {
        (state as? CardSettingsState.Loaded)?.let { loaded ->
            hasMore = receipts.hasMore
            // Advanced only while the state is still Loaded. If the state has changed, the page is
            // dropped and pageNumber stays put.
            pageNumber++
            setState(loaded.copy(receipts = loaded.receipts + receipts.items, loading = false))
        }
    }

    private fun onCardSelected(intent: CardSettingsIntent.AcceptConditionsIntent) {
        card = intent.card
    }

    /**
     * Shows loading, then ActivatingState with the gateway url on success, or AcceptedState with
     * the last intent on failure.
     */
    private fun onPaymentGatewayRequested(intent: CardSettingsIntent.ClearExtracts) =
        viewModelScope.launch {
            setState(CardSettingsState.LoadingState)
            getPaymentGatewayUseCase(Unit)
                .onSuccess { emitGatewayLoaded(it) }
                .onFailure { emitLoadFailure(it) }
        }

    private fun fetchReceipts(request: ReceiptsRequest, onSuccess: (Receipts) -> Unit) {
        viewModelScope.launch {
            getCardReceiptsUseCase(request)
                .onSuccess(onSuccess)
                .onFailure(::reportError)
        }
    }

    /**
     * The ErrorState is set inside the block handed to ErrorReporter.report, and only when an
     * intent has been recorded.
     */
    private fun reportError(throwable: Throwable) {
        ErrorReporter.report(throwable) {
            lastIntent?.let { setState(CardSettingsState.ErrorState(it)) }
        }
    }

    /**
     * Launches a separate coroutine just to set the state.
     */
    private fun emitGatewayLoaded(x: PaymentGateway) = viewModelScope.launch {
        setState(CardSettingsState.ActivatingState(x.url))
    }

    /**
     * On failure, moves to AcceptedState rather than ErrorState, carrying the last intent if one
     * exists.
     */
    private fun emitLoadFailure(e: Throwable) = viewModelScope.launch {
        lastIntent?.let { intent ->
            setState(CardSettingsState.AcceptedState(intent))
        }
    }
}
