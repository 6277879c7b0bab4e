/*
 * Loads a card's debit and credit movements page by page through getMovementsUseCase, caches each
 * list, and publishes every outcome as a CardSettingsState via setState. Intents enter through
 * onIntent and set the tab, search text or card. They then call a first-page load
 * (observeMovements or observeCreditMovements) or a next-page load (loadMoreDebit or
 * loadMoreCredit). Offsets, cached lists, summaries, canLoadMore and movementType are mutable
 * fields shared by all these paths. A next page can only be requested after a first page of that
 * type has arrived and while the current state is LoadingState.
 */
package com.evverel.sfc.feature.movements.list

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.evverel.core.domain.model.financial.CardMovements
import com.evverel.core.domain.model.financial.Card
import com.evverel.core.domain.model.financial.Movement
import com.evverel.core.domain.model.financial.MovementCategory
import com.evverel.core.domain.model.financial.MovementGroup
import com.evverel.core.domain.model.financial.MovementType
import com.evverel.core.domain.model.financial.PagingInfo
import com.evverel.core.domain.model.financial.PaymentGateway
import com.evverel.core.domain.model.financial.FunnelsProductsUrls
import com.evverel.core.domain.model.financial.FeatureFlag
import com.evverel.core.domain.model.financial.FeatureFlags
import com.evverel.core.domain.model.financial.ExtractsKeys
import com.evverel.core.domain.model.financial.BooleanMapper
import com.evverel.core.domain.model.financial.CardChangeCheck
import com.evverel.core.domain.model.financial.MovementsRepository
import common.UseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The initial state is ActivatingState, and each use case's outcome is handled through
 * onSuccess/onFailure or getOrNull.
 */
@Suppress("TooManyFunctions")
@StabilityInferred(parameters = 0)
class MovementsViewModel(
    private val getHasCardChangedUseCase: UseCase<CardChangeCheck.CardChangeRequest, Boolean>,
    private val getMovementsUseCase: UseCase<MovementsRepository.MovementsQuery, CardMovements>,
    private val getPaymentGatewayUseCase: UseCase<Unit, PaymentGateway>,
    private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(CardSettingsState.ActivatingState) {

    /**
     * Stays null until an AcceptConditionsIntent arrives; when a first page comes back empty, null
     * here picks ErrorState instead of Loaded.
     */
    private var selectedCard: Card? = null
    /**
     * Counts pages, not items: it is reset to OFFSET_MOVEMENT before a first-page request and
     * increased by one per successful page. A first page queried at 0 moves it to 1, and the next
     * load-more queries offset 1 and moves it to 2. While it equals OFFSET_MOVEMENT, loadMoreDebit
     * does nothing.
     */
    private var debitOffset: Int = 0
    private var creditOffset: Int = 0
    /**
     * Holds a default instance until the cached use case answers; its searchUrl is what every
     * published state carries as searchQuery.
     */
    private var funnelsProductUrls = FunnelsProductsUrls()
    /**
     * Shared by both tabs and overwritten by whichever non-empty first page arrived last.
     */
    private var pagingInfo: PagingInfo? = null
    /**
     * Shared by debit and credit. Tab switches, searches and refreshes set it to true, each page
     * response sets it from hasMore, and an empty first page sets it to false; it also gates
     * first-page requests in the observe methods.
     */
    private var canLoadMore: Boolean = true

    /**
     * Only CREDIT selects the credit path; any other value goes to the debit path.
     */
    private var movementType: MovementType = MovementType.DEBIT_IMM
    /**
     * A non-empty list lets the matching observe method republish it without a request; only
     * clearMovements empties both lists.
     */
    private var creditMovements: List<Movement> = emptyList()
    private var debitMovements: List<Movement> = emptyList()
    /**
     * Filled once from the first first-page response that arrives while it is empty;
     * clearMovements does not reset it.
     */
    private var summaries: List<MovementGroup> = emptyList()
    /**
     * Sent as the search text in every movements query; set by HomeIntent and ClearExtracts.
     */
    private var searchQuery: String = ""
    /**
     * Each filter keeps its previous value when a first-page response has a null category.
     */
    private var creditFilter: MovementCategory? = null
    private var debitFilter: MovementCategory? = null
    /**
     * Makes the first ClearExtracts always load, whatever the card-changed check returns.
     */
    private var initialized: Boolean = false
    /**
     * Recorded before dispatch so handleMovementsError can wrap the intent that led to the
     * failure.
     */
    private var lastIntent: CardSettingsIntent? = null

    /**
     * Only LoadingState values built after the feature-flag coroutine finishes carry the new
     * value.
     */
    private var postponePurchaseEnabled: Boolean = false

    init {
        observeFunnelsProductsUrls()
    }

    private fun observeFunnelsProductsUrls() {
        viewModelScope.launch {
            // On failure the default FunnelsProductsUrls is kept, so the searchUrl in states never
            // depends on this call succeeding.
            funnelsProductUrls = getFunnelsProductsUrlsCachedUseCase.execute(Unit).getOrNull() ?: FunnelsProductsUrls()
        }
    }

    private fun observeMovements() {
        // Cached debit movements are shown again instead of being reloaded
        if (debitMovements.isNotEmpty()) {
            setState(
                CardSettingsState.LoadingState(
                    movements = debitMovements,
                    card = selectedCard,
                    isLoadingMore = false,
                    groups = summaries,
                    category = debitFilter,
                    movementType = movementType,
                    postponePurchaseEnabled = postponePurchaseEnabled,
                    paging = pagingInfo,
                    searchQuery = funnelsProductUrls.searchUrl
                )
            )
            return
        }
        // While the request runs, the state goes back to ActivatingState.
        setState(CardSettingsState.ActivatingState)
        // Resetting to OFFSET_MOVEMENT blocks loadMoreDebit until
        // onGetDebitMovementItemsSuccessful advances the offset.
        debitOffset = OFFSET_MOVEMENT
        // When canLoadMore is false, no request is made and the state stays ActivatingState.
        if (canLoadMore) {
            viewModelScope.launch {
                getMovementsUseCase.execute(
                    MovementsRepository.MovementsQuery(
                        type = MOVEMENT_TYPE_DEBIT,
                        search = searchQuery,
                        offset = OFFSET_MOVEMENT,
                        card = selectedCard
                    )
                )
                    .onSuccess(::onGetDebitMovementItemsSuccessful)
                    .onFailure(::handleMovementsError)
            }
        }
    }

    /**
     * Does the same as observeMovements, but for credit, using the credit list, filter and offset.
     */
    private fun observeCreditMovements() {
        // Cached credit movements are shown again instead of being reloaded
        if (creditMovements.isNotEmpty()) {
            setState(
                CardSettingsState.LoadingState(
                    movements = creditMovements,
                    card = selectedCard,
                    isLoadingMore = false,
                    groups = summaries,
                    category = creditFilter,
                    movementType = movementType,
                    postponePurchaseEnabled = postponePurchaseEnabled,
                    paging = pagingInfo,
                    searchQuery = funnelsProductUrls.searchUrl
                )
            )
            return
        }
        setState(CardSettingsState.ActivatingState)
        creditOffset = OFFSET_MOVEMENT
        if (canLoadMore) {
            viewModelScope.launch {
                getMovementsUseCase.execute(
                    MovementsRepository.MovementsQuery(
                        type = MOVEMENT_TYPE_CREDIT,
                        search = searchQuery,
                        offset = OFFSET_MOVEMENT,
                        card = selectedCard
                    )
                )
                    .onSuccess(::onGetCreditMovementItemsSuccessful)
                    .onFailure(::handleMovementsError)
            }
        }
    }

    /**
     * The gateway URL is applied only if the state is LoadingState when the result arrives.
     */
    private fun observePaymentMethod(): Job = viewModelScope.launch {
        getPaymentGatewayUseCase.execute(Unit)
            .onSuccess(::updatePaymentGateway)
            .onFailure(::handlePaymentGatewayError)
    }

    /**
     * Each check is a separate if on the intent's subtype. ClearExtracts refreshes, HomeIntent
     * searches, OpenExtract selects debit, RefreshExtracts selects credit, DownloadExtract loads
     * the next page, and AcceptConditionsIntent selects the card.
     */
    fun onIntent(intent: CardSettingsIntent) {
        lastIntent = intent
        if (intent is CardSettingsIntent.ClearExtracts) refreshMovements(intent)
        if (intent is CardSettingsIntent.HomeIntent) onSearchChanged(intent)
        if (intent is CardSettingsIntent.OpenExtract) onDebitTabSelected(intent)
        if (intent is CardSettingsIntent.RefreshExtracts) onCreditTabSelected(intent)
        if (intent is CardSettingsIntent.DownloadExtract) onLoadMore(intent)
        if (intent is CardSettingsIntent.AcceptConditionsIntent) onCardSelected(intent)
        if (intent is CardSettingsIntent.LoadPaymentGateway) observePaymentMethod()
    }

    /**
     * Both caches are cleared but nothing is loaded; the next observe call fetches movements for
     * the new card.
     */
    private fun onCardSelected(intent: CardSettingsIntent.AcceptConditionsIntent) {
        clearMovements()
        selectedCard = intent.card
    }

    /**
     * Clearing both caches makes the observe call fetch with the new query instead of republishing
     * the old list.
     */
    private fun onSearchChanged(intent: CardSettingsIntent.HomeIntent) {
        searchQuery = intent.query
        clearMovements()
        canLoadMore = true
        if (movementType == MovementType.CREDIT) {
            observeCreditMovements()
        } else {
            observeMovements()
        }
    }

    /**
     * The credit cache is not cleared, so an already loaded credit list is shown again without a
     * request.
     */
    private fun onCreditTabSelected(intent: CardSettingsIntent.RefreshExtracts) {
        movementType = MovementType.CREDIT
        canLoadMore = true
        observeCreditMovements()
    }

    private fun onDebitTabSelected(intent: CardSettingsIntent.OpenExtract) {
        movementType = MovementType.DEBIT_IMM
        canLoadMore = true
        observeMovements()
    }

    private fun onLoadMore(intent: CardSettingsIntent.DownloadExtract) {
        if (movementType == MovementType.CREDIT) {
            loadMoreCredit()
        } else {
            loadMoreDebit()
        }
    }

    /**
     * The two coroutines run independently, and their finishing order is not fixed. The first
     * LoadingState can therefore still carry the previous postponePurchaseEnabled. Example: on a
     * second ClearExtracts where the check returns false, only searchQuery changes and nothing is
     * reloaded.
     */
    private fun refreshMovements(intent: CardSettingsIntent.ClearExtracts) {
        searchQuery = intent.query
        viewModelScope.launch {
            val hasCardChanged = getHasCardChangedUseCase.execute(
                CardChangeCheck.CardChangeRequest(
                    ExtractsKeys.HAS_CARD_CHANGED_MOVEMENTS
                )
            ).getOrNull() ?: true

            // A failed card-changed check counts as changed because of the elvis fallback to true.
            if (!initialized || hasCardChanged) {
                initialized = true
                clearMovements()
                canLoadMore = true
                observeMovements()
            }
        }

        viewModelScope.launch {
            // When the feature-flag call fails, postponePurchaseEnabled keeps its previous value.
            if (getFeatureFlagUseCase.execute(Unit).isSuccess) {
                postponePurchaseEnabled = BooleanMapper.map(
                    getFeatureFlagUseCase.execute(Unit).getOrNull()
                        ?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_POSTPONE_PURCHASE)
                )
            }
        }
    }

    /**
     * Offsets, summaries, filters and pagingInfo are left as they are; only the two lists are
     * emptied.
     */
    private fun clearMovements() {
        debitMovements = emptyList()
        creditMovements = emptyList()
    }

    /**
     * Offset OFFSET_MOVEMENT or an empty list means no credit first page is cached, so there is
     * nothing to continue from.
     */
    private fun loadMoreCredit() {
        if (
            creditOffset == OFFSET_MOVEMENT ||
            creditMovements.isEmpty()
        ) return

        (state as? CardSettingsState.LoadingState)?.let { loadingState ->
            if (loadingState.isLoadingMore || !canLoadMore) return

            // isLoadingMore is set before launching, so repeated load-more intents are dropped
            // until this page resolves.
            setState(loadingState.copy(isLoadingMore = true))

            viewModelScope.launch {
                getMovementsUseCase.execute(
                    MovementsRepository.MovementsQuery(
                        type = MOVEMENT_TYPE_CREDIT,
                        search = searchQuery,
                        offset = creditOffset,
                        card = selectedCard
                    )
                )
                    .onSuccess(::onLoadMoreCreditMovementItemsSuccessful)
                    .onFailure(::handleMovementsError)
            }
        }
    }

    private fun loadMoreDebit() {
        if (
            debitOffset == OFFSET_MOVEMENT ||
            debitMovements.isEmpty()
        ) return

        (state as? CardSettingsState.LoadingState)?.let { loadingState ->
            if (loadingState.isLoadingMore || !canLoadMore) return

            // isLoadingMore is set before launching, so repeated debit load-more intents are
            // dropped until this page resolves.
            setState(loadingState.copy(isLoadingMore = true))

            viewModelScope.launch {
                getMovementsUseCase.execute(
                    MovementsRepository.MovementsQuery(
                        type = MOVEMENT_TYPE_DEBIT,
                        search = searchQuery,
                        offset = debitOffset,
                        card = selectedCard
                    )
                )
                    .onSuccess(::onLoadMoreDebitMovementItemsSuccessful)
                    .onFailure(::handleMovementsError)
            }
        }
    }

    /**
     * Handles a debit first page. An empty page stops paging and shows ErrorState when no card is
     * selected, or Loaded otherwise. A non-empty page replaces the cached list rather than
     * appending to it, and moves the offset from 0 to 1.
     */
    private fun onGetDebitMovementItemsSuccessful(cardMovements: CardMovements) {
        if (summaries.isEmpty()) {
            summaries = cardMovements.groups
        }
        if (cardMovements.movements.isEmpty()) {
            canLoadMore = false
            if (selectedCard == null) {
                setState(
                    CardSettingsState.ErrorState(
                        groups = summaries,
                        card = selectedCard,
                        category = debitFilter,
                        movementType = movementType,
                        searchQuery = funnelsProductUrls.searchUrl
                    )
                )
            } else {
                setState(
                    CardSettingsState.Loaded(
                        groups = summaries,
                        card = selectedCard!!,
                        category = debitFilter,
                        movementType = movementType,
                        searchQuery = funnelsProductUrls.searchUrl
                    )
                )
            }
        } else {
            debitMovements = cardMovements.movements
            canLoadMore = cardMovements.hasMore
            debitFilter = cardMovements.category ?: debitFilter
            pagingInfo = cardMovements.paging
            debitOffset++
            setState(
                CardSettingsState.LoadingState(
                    movements = debitMovements,
                    card = selectedCard,
                    isLoadingMore = false,
                    groups = summaries,
                    category = debitFilter,
                    movementType = movementType,
                    postponePurchaseEnabled = postponePurchaseEnabled,
                    paging = pagingInfo,
                    searchQuery = funnelsProductUrls.searchUrl
                )
            )
        }
    }

    /**
     * Handles a credit first page with the same rules as the debit handler, using the credit list,
     * filter and offset.
     */
    private fun onGetCreditMovementItemsSuccessful(cardMovements: CardMovements) {
        if (summaries.isEmpty()) {
            summaries = cardMovements.groups
        }
        if (cardMovements.movements.isEmpty()) {
            canLoadMore = false
            if (selectedCard == null) {
                setState(
                    CardSettingsState.ErrorState(
                        groups = summaries,
                        card = selectedCard,
                        category = creditFilter,
                        movementType = movementType,
                        searchQuery = funnelsProductUrls.searchUrl
                    )
                )
            } else {
                setState(
                    CardSettingsState.Loaded(
                        groups = summaries,
                        card = selectedCard!!,
                        category = creditFilter,
                        movementType = movementType,
                        searchQuery = funnelsProductUrls.searchUrl
                    )
                )
            }
        } else {
            creditMovements = cardMovements.movements
            canLoadMore = cardMovements.hasMore
            creditFilter = cardMovements.category ?: creditFilter
            pagingInfo = cardMovements.paging
            creditOffset++
            setState(
                CardSettingsState.LoadingState(
                    movements = creditMovements,
                    card = selectedCard,
                    isLoadingMore = false,
                    groups = summaries,
                    category = creditFilter,
                    movementType = movementType,
                    postponePurchaseEnabled = postponePurchaseEnabled,
                    paging = pagingInfo,
                    searchQuery = funnelsProductUrls.searchUrl
                )
            )
        }
    }

    /**
     * Appends to the cached debit list; for example, 20 cached plus 20 new gives 40. If the state
     * is no longer LoadingState, the page is dropped and the offset does not advance.
     */
    private fun onLoadMoreDebitMovementItemsSuccessful(cardMovements: CardMovements) {
        (state as? CardSettingsState.LoadingState)?.apply {
            debitMovements = debitMovements + cardMovements.movements
            canLoadMore = cardMovements.hasMore
            debitOffset++
            setState(
                copy(
                    movements = debitMovements,
                    isLoadingMore = false
                )
            )
        }
    }

    /**
     * Appends to the cached credit list; if the state is no longer LoadingState, the page is
     * dropped and the offset does not advance.
     */
    private fun onLoadMoreCreditMovementItemsSuccessful(cardMovements: CardMovements) {
        (state as? CardSettingsState.LoadingState)?.apply {
            creditMovements = creditMovements + cardMovements.movements
            canLoadMore = cardMovements.hasMore
            creditOffset++
            setState(
                copy(
                    movements = creditMovements,
                    isLoadingMore = false
                )
            )
        }
    }

    /**
     * Starts another coroutine and copies the current LoadingState with the gateway URL; any other
     * state is left unchanged.
     */
    private fun updatePaymentGateway(paymentGateway: PaymentGateway): Job = viewModelScope.launch {
        (state as? CardSettingsState.LoadingState)?.apply {
            setState(copy(paymentGatewayUrl = paymentGateway.url))
        }
    }

    /**
     * Handles both first-page and load-more failures; the throwable is not read, and when no
     * intent has been recorded the state does not change.
     */
    private fun handleMovementsError(throwable: Throwable) {
        lastIntent?.apply {
            setState(CardSettingsState.AcceptedState(this))
        }
    }

    private fun handlePaymentGatewayError(e: Throwable): Job = viewModelScope.launch {
        // Error getting payment method
    }

    /**
     * The type strings are sent as the query type, and OFFSET_MOVEMENT is both the first-page
     * offset and the marker for "no page loaded yet".
     */
    companion object {
        private const val MOVEMENT_TYPE_DEBIT = "debit"
        private const val MOVEMENT_TYPE_CREDIT = "credit"
        private const val OFFSET_MOVEMENT = 0
    }
}
