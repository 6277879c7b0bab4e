/*
 * Drives a paged receipts screen: onIntent stores each intent as lastIntent and hands it to a
 * handler, which updates private fields (card id, payment method, filter, page index, cycle) and
 * launches use-case calls in viewModelScope. fetchReceipts serves both cases: a first page
 * replaces the rendered state through onReceiptsLoaded, and later pages are appended through
 * onMoreReceiptsLoaded. The financial banner is fetched separately and is only shown by the next
 * first-page render. Failures re-emit lastIntent inside an IntentReceived or IntentDismissed
 * state, and one-off image effects go out through an EffectQueue. A CardActivated or CardSelected
 * intent has to come first, because paging only acts on a RenderReceiptItemsState.
 */
package app.receipts2

import androidx.lifecycle.viewModelScope
import app.card.sync.ItemListFetcher
import app.card2.BannerType
import app.card2.Card as Card2
import app.card2.CardChangeType
import app.card2.CreditType
import app.card2.Filter as Filter2
import app.card2.FinancialBanner
import app.card3.PaymentGateway
import app.cardfeature.CardPageUseCase
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import app.receipts.Receipts as ReceiptsPage
import app.ui.quota.PaymentMethod
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.consumeOnce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import session5.ScreenSessionUseCase
import usecase2.SuspendUseCase

internal class ReceiptsViewModel(
    private val getHasCardChangedUseCase: SuspendUseCase<ScreenSessionUseCase.ScreenParams, Boolean>,
    private val getCardReceiptsUseCase: CardPageUseCase,
    private val getPaymentGatewayUseCase: ItemListFetcher,
    private val getFinancialBannerUseCase: GetFinancialBannerUseCase,
    private val setFinancialBannerUseCase: SetFinancialBannerUseCase,
) : StateViewModel<ReceiptsIntent, ReceiptsUiModel>(ReceiptsUiModel.CloseEffect) {

    /**
     * Paging cursor: hasMore copies the last page's hasNext, and pageIndex is the next page to
     * request. For example, after the first page loads, pageIndex is 1, so LoadMoreIntent asks for
     * page 1.
     */
    private var hasMore: Boolean = true
    private var pageIndex: Int = 0
    private var paymentMethod: String = ""
    private var selectedCard: Filter2? = null
    private var financialBanner: FinancialBanner? = null
    private var receiptItems: List<Card2>? = null
    /**
     * Stays null until a page has loaded, so requests before that use DEBIT_EOM.
     */
    private var paymentCycle: CreditType? = null
    private var lastIntent: ReceiptsIntent? = null
    private var cardId: String = ""
    private val effects = EffectQueue<ImageSource>()
    /**
     * False until the first CardActivated load is launched. After that, a reload happens only when
     * the change check reports true.
     */
    private var hasCardChanged = false

    fun getEffects(): Flow<ImageSource> = effects.getEffects()

    private fun onError(error: Throwable) {
        error.consumeOnce {
            lastIntent?.let { setState(ReceiptsUiModel.IntentReceived(it)) }
        }
    }

    /**
     * If the state has meanwhile become something other than RenderReceiptItemsState, the page is
     * dropped and pageIndex does not advance.
     */
    private fun onMoreReceiptsLoaded(receiptsPage: ReceiptsPage) {
        (state as? ReceiptsUiModel.RenderReceiptItemsState)?.let {
            hasMore = receiptsPage.hasNext
            pageIndex++
            setState(
                it.copy(
                    receiptsItems = it.receiptsItems + receiptsPage.receiptsItems,
                    loadMore = false,
                ),
            )
        }
    }

    private fun onReceiptsLoaded(receiptsPage: ReceiptsPage) {
        pageIndex++
        hasMore = receiptsPage.hasNext
        paymentCycle = receiptsPage.lineType
        receiptItems = receiptItems ?: receiptsPage.cards
        setState(
            ReceiptsUiModel.RenderReceiptItemsState(
                receiptsItems = receiptsPage.receiptsItems,
                filters = selectedCard,
                loadMore = false,
                lineType = receiptsPage.lineType,
                cardList = receiptItems.orEmpty(),
                financialBanner = financialBanner,
            ),
        )
    }

    private fun onSelectCard(intent: ReceiptsIntent.FilterChanged) {
        // Only the stored filter changes here; the search sheet sends the card selection right
        // after it, and that reloads the list with the new filter.
        selectedCard = intent.filters
    }

    private fun onLoadMore(intent: ReceiptsIntent.LoadMoreIntent) {
        (state as? ReceiptsUiModel.RenderReceiptItemsState)?.let {
            // Drops the request while one is in flight (loadMore is true) and once the last page
            // reported no next page. This stops duplicate or out-of-range page requests.
            if (!hasMore || it.loadMore) return@let
            setState(it.copy(loadMore = true))
            fetchReceipts(
                paymentMethod = paymentMethod,
                cardId = cardId,
                pageIndex = pageIndex,
                selectedCard = selectedCard,
                paymentCycle = paymentCycle ?: CreditType.DEBIT_EOM,
                onResult = ::onMoreReceiptsLoaded,
            )
        }
    }

    private fun onGatewayLoaded(gateway: PaymentGateway) = viewModelScope.launch {
        setState(ReceiptsUiModel.OpenUrl(gateway.url))
    }

    private fun onRefreshRequested(it: ReceiptsIntent.CardActivated) {
        cardId = it.cardId
        // Turns the card type into the string passed as cardType to fetchCardPage.
        paymentMethod = when (it.cardType) {
            PaymentMethod.CASH -> "debit"
            PaymentMethod.CREDIT -> "credit"
        }

        // Launched without being awaited, so the banner may not be stored yet when the first page
        // renders.
        loadFinancialBanner()

        viewModelScope.launch {
            // getOrDefault(true) treats a failed check as "changed", so the list still reloads.
            getHasCardChangedUseCase
                .executeSuspend(
                    ScreenSessionUseCase.ScreenParams(CardChangeType.HAS_CARD_CHANGED_RECEIPTS),
                ).getOrDefault(true)
                .also { hasCardChangedResponse ->
                    // Fetch receipts on the first load or when the card has changed
                    if (!hasCardChanged || hasCardChangedResponse) {
                        // Example: the first activation loads whatever the response is. A later
                        // activation with a false response keeps the current list.
                        hasCardChanged = true
                        loadReceipts(cardId = it.cardId)
                    }
                }
        }
    }

    private fun onPaymentMethodChanged(intent: ReceiptsIntent.CardSelected) {
        cardId = intent.cardId
        paymentMethod = when (intent.cardType) {
            PaymentMethod.CASH -> "debit"
            PaymentMethod.CREDIT -> "credit"
        }
        loadReceipts(intent.cardId)
    }

    private fun onFetchGateway(intent: ReceiptsIntent.RefreshIntent) = viewModelScope.launch {
        // Resets the state before the gateway call. Success opens the gateway URL, and failure
        // goes to onBannerError.
        setState(ReceiptsUiModel.CloseEffect)
        getPaymentGatewayUseCase
            .fetchItemList()
            .onSuccess(::onGatewayLoaded)
            .onFailure(::onBannerError)
    }

    private fun onCheckoutRequested(intent: ReceiptsIntent.BannerClicked) {
        viewModelScope.launch {
            // The URL effect is emitted only after the banner type is saved. A failure emits
            // nothing.
            setFinancialBannerUseCase.execute(intent.financialBanner.type)
                .onSuccess { emitEffect(ImageSource.UrlImageSource(intent.financialBanner.url)) }
        }
    }

    private fun onBannerError(throwable: Throwable) = viewModelScope.launch {
        lastIntent?.let {
            setState(ReceiptsUiModel.IntentDismissed(it))
        }
    }

    private fun loadReceipts(cardId: String) {
        // Starts over from page 0, so the next onReceiptsLoaded replaces the items instead of
        // appending to them.
        setState(ReceiptsUiModel.CloseEffect)
        pageIndex = 0
        fetchReceipts(
            paymentMethod,
            cardId,
            pageIndex,
            selectedCard,
            paymentCycle ?: CreditType.DEBIT_EOM,
            ::onReceiptsLoaded,
        )
    }

    private fun fetchReceipts(
        paymentMethod: String,
        cardId: String,
        pageIndex: Int,
        selectedCard: Filter2?,
        paymentCycle: CreditType,
        onResult: (ReceiptsPage) -> Unit,
    ) {
        viewModelScope.launch {
            getCardReceiptsUseCase.fetchCardPage(
                cardType = paymentMethod,
                cardId = cardId,
                page = pageIndex,
                selectedCard,
                lineType = paymentCycle,
            ).onSuccess(onResult)
                .onFailure(::onError)
        }
    }

    private fun loadFinancialBanner() = viewModelScope.launch {
        // Only stores the banner in a field and does not change the state. A failure leaves the
        // previous banner in place.
        getFinancialBannerUseCase.execute(BannerType.DONCIC)
            .onSuccess { banner ->
                financialBanner = banner
            }.onFailure {
                // no-op
            }
    }

    override fun onIntent(intent: ReceiptsIntent) {
        // Stored before dispatch so that onError and onBannerError can put it back into the state
        // if a later call fails.
        lastIntent = intent
        if (intent is ReceiptsIntent.CardActivated) onRefreshRequested(intent)
        if (intent is ReceiptsIntent.CardSelected) onPaymentMethodChanged(intent)
        if (intent is ReceiptsIntent.LoadMoreIntent) onLoadMore(intent)
        if (intent is ReceiptsIntent.FilterChanged) onSelectCard(intent)
        if (intent is ReceiptsIntent.RefreshIntent) onFetchGateway(intent)
        if (intent is ReceiptsIntent.BannerClicked) onCheckoutRequested(intent)
    }

    /**
     * Suspends until the queue accepts the effect, which collectors receive through getEffects.
     */
    suspend fun emitEffect(effect: ImageSource) {
        effects.send(effect)
    }
}
