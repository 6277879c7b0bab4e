/*
 * Drives a card movements screen with a debit and a credit tab. Intents from the view go through
 * processIntent to handlers that update private fields and publish MovementItemsState values
 * through setState, while navigation goes out as one-shot UrlTarget effects. Each tab keeps its
 * own loaded list, page counter and line of credit, and a tab whose list is still filled is
 * re-rendered from memory instead of being fetched again. Filter, search and refresh clear those
 * lists, so the next show call fetches page 0 again, while load-more appends later pages. All
 * network work runs in viewModelScope, so responses can arrive in any order, and several success
 * handlers re-check the current tab or state before applying a result.
 */
package app.ui.quota

import app.card.sync.ItemListFetcher
import app.card2.BannerType
import app.card2.Card as Card2
import app.card2.CardChangeType
import app.card2.CardMovements
import app.card2.CreditType
import app.card2.Filter as Filter2
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card2.LineOfCredit
import app.card2.MovementRecord
import app.card2.ProgrammingPurchases
import app.card3.PaymentGateway
import app.cardfeature.CardPageLoader
import app.cardfeature.FunnelUrlsProvider
import app.convert.orFalse
import app.core.FeatureFlags
import app.core.FeatureKey
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import app.ui.quota.MovementIntent.FiltersAppliedIntent as ApplyFilterIntent
import app.ui.quota.MovementIntent.PayNowClickedIntent as BiometricAuthIntent
import app.ui.quota.MovementIntent.CreditCardClickedIntent as CreditClickedIntent
import app.ui.quota.MovementIntent.DebitCardClickedIntent as DebitClickedIntent
import app.ui.quota.MovementIntent.FinancialBannerIntent
import app.ui.quota.MovementIntent.LoadMoreMovementIntent as LoadMoreIntent
import app.ui.quota.MovementIntent.CardDetailsIntent as RefreshIntent
import app.ui.quota.MovementIntent.CardSelectedIntent as SearchCardIntent
import app.ui.quota.MovementItemsState.CurrentIntentState
import app.ui.quota.MovementItemsState.EmptyMovementItemsState
import app.ui.quota.MovementItemsState.LoadingState
import app.ui.quota.MovementItemsState.RenderMovementItemsState
import app.ui.quota.MovementItemsState.SearchEmptyMovementItemsState
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import session5.ScreenSessionUseCase
import usecase2.SuspendUseCase

class ListViewModel(
    private val getHasCardChangedUseCase: SuspendUseCase<ScreenSessionUseCase.ScreenParams, Boolean>,
    private val getMovementsUseCase: CardPageLoader,
    private val getPaymentGatewayUseCase: ItemListFetcher,
    private val getFeatureFlagUseCase: SuspendUseCase<Unit, FeatureFlags>,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val getFinancialBannerUseCase: GetFinancialBannerUseCase,
    private val setFinancialBannerUseCase: SetFinancialBannerUseCase
) : StateViewModel<MovementIntent, MovementItemsState>(LoadingState) {
    /**
     * Set only from a debit first-page response, but passed into render states for both tabs.
     */
    private var programmingPurchases: ProgrammingPurchases? = null
    /**
     * Stays false until the first refresh has reloaded the list, so the first refresh reloads even
     * when the change check reports no change.
     */
    private var cardChanged: Boolean = false
    private var firstFinancialBanner: FinancialBanner ?= null
    private var secondFinancialBanner: FinancialBanner ?= null
    /**
     * Counts the pages loaded for the tab, which is also the index of the next page to request:
     * after page 0 succeeds it is 1, so load-more asks for page 1.
     */
    private var debitPage = 0
    private var creditPage = 0
    /**
     * Increased on every credit first-page request, so a response can tell whether a newer request
     * has been started since it was sent.
     */
    private var creditRequest = 0
    private var cardFilter: Filter2? = null
    private var postponePurchase: Boolean = false
    private var creditCursor: LineOfCredit? = null
    private var debitCursor: LineOfCredit? = null
    private var lastIntent: MovementIntent? = null
    /**
     * One flag is shared by both tabs. It is set from the latest response of either tab and reset
     * to true before a fresh load, because loadMovements does nothing while it is false.
     */
    private var hasMorePages: Boolean = true
    private var creditMovements: List<MovementRecord> = emptyList()
    private var debitMovements: List<MovementRecord> = emptyList()
    /**
     * Filled from the first response whose card list is not empty and kept after that, so later
     * responses do not replace the cards shown.
     */
    private var movementsCache: List<Card2> = emptyList()
    private var paymentType = CreditType.DEBIT_IMM
    /**
     * Card id taken from refresh and search intents and sent as the query of every movements
     * request.
     */
    private var cardQuery = ""
    private var funnelsProductsUrls: FunnelsProductsUrls = FunnelsProductsUrls()
    private val effectChannel = EffectQueue<UrlTarget>()

    val effects: Flow<UrlTarget>
        get() = effectChannel.getEffects()

    init {
        // If the URLs fail to load, an empty default is used, so deferPurchasesUrl is read from
        // that default. A state built before this coroutine finishes also carries the default.
        viewModelScope.launch {
            val urls = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls()
            funnelsProductsUrls = urls.getOrNull() ?: FunnelsProductsUrls()
        }
    }

    override fun processIntent(intent: MovementIntent) {
        // Stored before dispatch so that handleError can place the intent into CurrentIntentState
        // if a request started from here fails.
        lastIntent = intent
        // Each check is separate rather than an else chain, so an intent runs every handler whose
        // type it matches.
        if (intent is RefreshIntent) handleRefreshIntent(intent)
        if (intent is SearchCardIntent) {
            handleSearchIntent(intent)
        }
        if (intent is DebitClickedIntent) {
            handleDebitIntent(intent)
        }
        if (intent is CreditClickedIntent) {
            handleCreditIntent(intent)
        }
        if (intent is LoadMoreIntent) {
            handleMoreIntent(intent)
        }
        if (intent is ApplyFilterIntent) {
            handleFilterIntent(intent)
        }
        if (intent is BiometricAuthIntent) {
            handleCardLoadIntent(intent)
        }
        if (intent is FinancialBannerIntent) {
            handleBannerIntent(intent)
        }
    }

    suspend fun sendEffect(effect: UrlTarget) {
        effectChannel.send(effect)
    }

    private fun clearMovementLists() {
        creditMovements = emptyList()
        debitMovements = emptyList()
    }

    private fun loadMovements(
        type: String,
        query: String,
        page: Int,
        filter: Filter2?,
        onSuccess: (CardMovements) -> Unit,
    ) {
        // When no more pages remain, no request is made and the callback never runs. Callers that
        // expect a first page therefore set hasMorePages to true first, or the screen stays in
        // LoadingState.
        if (hasMorePages) {
            viewModelScope.launch {
                getMovementsUseCase.loadCardPage(type, query, page, filter)
                    .onSuccess(onSuccess)
                    .onFailure { handleError(it) }
            }
        }
    }

    private fun loadFinancialBanners() {
        viewModelScope.launch {
            // Banners loaded here are only read when a first-page success handler builds a new
            // render state, so a banner that arrives later appears only on the next fetched page
            // 0.
            val pippen = getFinancialBannerUseCase.execute(BannerType.PIPPEN)

            // The second banner is only requested once the first one has loaded
            if (pippen.isSuccess) {
                firstFinancialBanner = pippen.getOrNull()
                val banner = getFinancialBannerUseCase.execute(BannerType.BANNER)
                // If the second request fails, the second banner keeps whatever value it had
                // before.
                if (banner.isSuccess) secondFinancialBanner = banner.getOrNull()
            }
        }
    }

    private fun loadMoreCredit() {
        // Load-more is ignored until page 0 has filled the list. Both show methods reset the
        // counter to 0 while they fetch, so load-more is also blocked during a fresh load.
        if (creditPage == 0 || creditMovements.isEmpty()) return
        val current = state as? RenderMovementItemsState ?: return
        // Setting loadMore to true blocks repeated load-more intents until the success handler
        // puts it back to false. On failure the state becomes CurrentIntentState instead.
        if (!current.loadMore && hasMorePages) {
            val loadingState = current.copy(loadMore = true)
            setState(loadingState)
            loadMovements("credit", cardQuery, creditPage, cardFilter, ::onLoadMoreCreditMovementItemsSuccessful)
        }
    }

    private fun loadMoreDebit() {
        if (debitPage == 0 || debitMovements.isEmpty()) return
        val current = state as? RenderMovementItemsState ?: return
        if (!current.loadMore && hasMorePages) {
            setState(current.copy(loadMore = true))
            loadMovements("debit", cardQuery, debitPage, cardFilter, ::onLoadMoreDebitMovementItemsSuccessful)
        }
    }

    private fun handleFilterIntent(intent: ApplyFilterIntent) {
        // Nothing is reloaded here. The emptied lists make the next show call fetch page 0 with
        // the new filter.
        clearMovementLists()
        cardFilter = intent.filters
    }

    private fun handleSearchIntent(intent: SearchCardIntent) {
        cardQuery = intent.cardId
        clearMovementLists()
        hasMorePages = true
        // Reloads only the tab that is currently selected. The other tab was cleared too, so it
        // fetches again when it is next shown.
        if (paymentType == CreditType.CREDIT) return showCreditPage()
        showDebitPage()
    }

    private fun handleCreditIntent(intent: CreditClickedIntent) {
        paymentType = CreditType.CREDIT
        hasMorePages = true
        // If credit movements are still held, they are rendered from memory and no request is
        // made.
        showCreditPage()
    }

    private fun handleDebitIntent(intent: DebitClickedIntent) {
        paymentType = CreditType.DEBIT_IMM
        hasMorePages = true
        showDebitPage()
    }

    private fun handleBannerIntent(intent: FinancialBannerIntent) {
        viewModelScope.launch {
            // The URL effect is sent only after the banner type has been stored. If storing fails,
            // no navigation happens.
            setFinancialBannerUseCase.execute(intent.financialBanner.type).onSuccess {
                sendEffect(UrlTarget.Url2(url = intent.financialBanner.url))
            }
        }
    }

    private fun onGetCreditMovementItemsSuccessful(cardMovements: CardMovements) {
        // An empty first response leaves the cache empty, so a later response can still fill it.
        if (movementsCache.isEmpty()) {
            movementsCache = cardMovements.cards
        }

        // An empty page ends paging. With no filter the tab is simply empty; with a filter set,
        // the search-empty state is used instead.
        if (cardMovements.movementItems.isEmpty()) {
            hasMorePages = false
            if (cardFilter == null) {
                return setState(
                    EmptyMovementItemsState(
                        cards = movementsCache,
                        filters = cardFilter,
                        lineOfCredit = creditCursor,
                        lineType = paymentType,
                        putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl
                    )
                )
            }
            return setState(
                SearchEmptyMovementItemsState(
                    cards = movementsCache,
                    filters = cardFilter,
                    lineOfCredit = creditCursor,
                    lineType = paymentType,
                    putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl,
                )
            )
        }
        creditMovements = cardMovements.movementItems
        hasMorePages = cardMovements.hasNext
        // Goes from 0 to 1 here, so the next load-more requests page 1.
        creditPage++
        creditCursor = cardMovements.line ?: creditCursor

        return setState(
            RenderMovementItemsState(
                movementItems = creditMovements,
                filters = cardFilter,
                loadMore = false,
                cards = movementsCache,
                lineOfCredit = creditCursor,
                lineType = paymentType,
                isDeferredFlagAllowedEnabledState = postponePurchase,
                programmingPurchases = programmingPurchases,
                putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl,
                firstFinancialBanner = firstFinancialBanner,
                secondFinancialBanner = secondFinancialBanner
            )
        )
    }

    private fun onGetDebitMovementItemsSuccessful(cardMovements: CardMovements) {
        if (movementsCache.isEmpty()) {
            movementsCache = cardMovements.cards
        }

        if (cardMovements.movementItems.isEmpty()) {
            hasMorePages = false
            if (cardFilter == null) {
                return setState(
                    EmptyMovementItemsState(
                        cards = movementsCache,
                        filters = cardFilter,
                        lineOfCredit = debitCursor,
                        lineType = paymentType,
                        putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl
                    )
                )
            }
            return setState(
                SearchEmptyMovementItemsState(
                    cards = movementsCache,
                    filters = cardFilter,
                    lineOfCredit = debitCursor,
                    lineType = paymentType,
                    putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl
                )
            )
        }
        debitMovements = cardMovements.movementItems
        hasMorePages = cardMovements.hasNext
        debitCursor = cardMovements.line ?: debitCursor
        // The only place where the stored programmed purchases are updated.
        programmingPurchases = cardMovements.programmingPurchases
        debitPage++

        setState(
            RenderMovementItemsState(
                movementItems = debitMovements,
                filters = cardFilter,
                loadMore = false,
                cards = movementsCache,
                lineOfCredit = debitCursor,
                lineType = paymentType,
                isDeferredFlagAllowedEnabledState = postponePurchase,
                programmingPurchases = programmingPurchases,
                putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl,
                firstFinancialBanner = firstFinancialBanner,
                secondFinancialBanner = secondFinancialBanner
            )
        )
    }

    private fun handleError(throwable: Throwable) {
        // Errors that arrive before any intent has been processed are ignored and leave the state
        // unchanged.
        val currentIntent = lastIntent ?: return
        return setState(CurrentIntentState(currentIntent = currentIntent))
    }

    private fun updateCardInfo(paymentGateway: PaymentGateway) = viewModelScope.launch {
        // The URL is only applied on top of a rendered list. In any other state the payment
        // gateway result is dropped.
        val currentState = state as? RenderMovementItemsState ?: return@launch
        setState(currentState.copy(url = paymentGateway.url)) }

    private fun handleRefreshIntent(intent: RefreshIntent) {
        cardQuery = intent.cardId
        viewModelScope.launch {
            // Only starts the banner coroutine and does not wait for it, so the debit page can
            // render before the banners exist.
            loadFinancialBanners()
            val hasChanged = getHasCardChangedUseCase.executeSuspend(
                ScreenSessionUseCase.ScreenParams(CardChangeType.HAS_CARD_CHANGED_MOVEMENTS)
            ).getOrDefault(true)
            // Reload only on the first refresh or when the card has changed
            if (!cardChanged || hasChanged) {
                cardChanged = true
                clearMovementLists()
                hasMorePages = true
                // A refresh always reloads the debit tab, whatever paymentType currently holds.
                showDebitPage()
            }
        }
        viewModelScope.launch {
            // The use case is run twice, once to test for success and once to read the flags. A
            // missing flag value counts as false.
            if (getFeatureFlagUseCase.executeSuspend(Unit).isSuccess) {
                val featureFlags = getFeatureFlagUseCase.executeSuspend(Unit).getOrNull()
                // Read only when a render state is built, so a value that arrives after the list
                // has rendered shows up on the next render.
                postponePurchase = featureFlags?.isEnabled(FeatureKey.SFC_CARD_CONFIG_POSTPONE_PURCHASE).orFalse()
            }
        }
    }

    private fun onLoadMoreCreditMovementItemsSuccessful(cardMovements: CardMovements) {
        // If the tab or the state changed away from the rendered credit list while the page was
        // loading, the new page is dropped and the counter is not advanced.
        if (paymentType != CreditType.CREDIT) return
        val currentState = state as? RenderMovementItemsState ?: return
        // Example: 20 held items plus a 20-item page gives 40 items, and creditPage goes from 1 to
        // 2.
        creditMovements = creditMovements + cardMovements.movementItems
        hasMorePages = cardMovements.hasNext
        creditPage++
        setState(
            currentState.copy(
                movementItems = creditMovements,
                loadMore = false
            )
        )
    }

    private fun onLoadMoreDebitMovementItemsSuccessful(cardMovements: CardMovements) {
        // The result is kept only while a list is rendered. Otherwise the page is dropped and
        // debitPage is not advanced.
        val currentState = state as? RenderMovementItemsState ?: return
        debitMovements = debitMovements + cardMovements.movementItems
        hasMorePages = cardMovements.hasNext
        debitPage++
        setState(
            currentState.copy(
                movementItems = debitMovements,
                loadMore = false
            )
        )
    }

    private fun handleCardLoadIntent(intent: BiometricAuthIntent) =
        viewModelScope.launch {
            // On success updateCardInfo launches a second coroutine to set the URL on the rendered
            // state.
            getPaymentGatewayUseCase.fetchItemList()
                .onSuccess(::updateCardInfo)
                .onFailure { handleError(it) }
        }

    private fun showCreditPage() {
        // This render from memory passes no financial banners, unlike the first-page success
        // handlers.
        if (creditMovements.isNotEmpty()) {
            setState(
                RenderMovementItemsState(
                    movementItems = creditMovements,
                    filters = cardFilter,
                    loadMore = false,
                    cards = movementsCache,
                    lineOfCredit = creditCursor,
                    lineType = paymentType,
                    isDeferredFlagAllowedEnabledState = postponePurchase,
                    programmingPurchases = programmingPurchases,
                    putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl
                )
            )
        } else {
            setState(LoadingState)
            creditPage = 0
            val request = ++creditRequest
            loadMovements("credit", cardQuery, 0, cardFilter) {
                // Example: two searches give requests 1 and 2. If response 1 arrives after request
                // 2 has started, 1 no longer equals creditRequest and the response is dropped. A
                // response that arrives after the user switched to debit is dropped as well.
                if (request == creditRequest && paymentType == CreditType.CREDIT) onGetCreditMovementItemsSuccessful(it)
            }
        }
    }

    private fun showDebitPage() {
        if (debitMovements.isNotEmpty()) {
            setState(
                RenderMovementItemsState(
                    movementItems = debitMovements,
                    filters = cardFilter,
                    loadMore = false,
                    cards = movementsCache,
                    lineOfCredit = debitCursor,
                    lineType = paymentType,
                    isDeferredFlagAllowedEnabledState = postponePurchase,
                    programmingPurchases = programmingPurchases,
                    putOffShoppingUrl = funnelsProductsUrls.deferPurchasesUrl
                )
            )
        } else {
            setState(LoadingState)
            debitPage = 0
            // The debit first-page request has no request counter, so every response it gets is
            // passed to the success handler.
            loadMovements("debit", cardQuery, 0, cardFilter, ::onGetDebitMovementItemsSuccessful)
        }
    }

    private fun handleMoreIntent(intent: LoadMoreIntent) {
        // Load-more follows the selected tab, and the handler for that tab decides whether another
        // page is requested.
        if (paymentType == CreditType.CREDIT) return loadMoreCredit()
        loadMoreDebit()
    }
}
