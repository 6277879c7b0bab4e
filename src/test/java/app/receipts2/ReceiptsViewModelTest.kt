/*
 * Drives ReceiptsViewModel against BackendStandIn, which serves two receipt pages for card C1 and
 * a 404 for any other path. The view model is wired by hand from the app component's services.
 * Each test calls serve() first, sends intents through onIntent, and then polls with settle until
 * the state matches. It then checks the rendered items together with the exact paths recorded in
 * requests. Before a load, the card-changed flag is set through the account repository, so the
 * test can see the page load clear it.
 */
package app.receipts2

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card.sync.ItemListFetcher
import app.card2.CardChangeType
import app.card2.CreditType
import app.card5.CardRepositoryImpl
import app.card5.ReceiptsRepository
import app.cardfeature.CardPageUseCase
import app.di.AppComponent
import app.di.BaseApplication
import app.ui.quota.PaymentMethod
import backend.BackendStandIn
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session5.CardChangedUpdater
import session5.ScreenSessionUseCase

/** The receipts list: a card's receipt pages as the backend answers them, page after page. */
@RunWith(AndroidJUnit4::class)
class ReceiptsViewModelTest {

    /**
     * Method and path of every request the dispatcher received, in arrival order. Tests compare it
     * with the exact list expected, so a repeated or extra page request fails them.
     */
    private val requests = mutableListOf<String>()

    /**
     * Stops the shared BackendStandIn server after each test.
     */
    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /**
     * Builds a JSON page with the default 200 status. The receipts string is spliced raw into
     * cardReceipts, so it must be comma-separated JSON objects. hasNext tells the view model
     * whether another page follows, and cardType debit_eom is what the first test expects to see
     * as CreditType.DEBIT_EOM.
     */
    private fun page(receipts: String, hasNext: Boolean) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"cardType":"debit_eom","cards":[],"receipts":{"receiptsResponseList":{"hasNext":$hasNext,"cardReceipts":[$receipts]}}}""")

    /**
     * Routes by the full path including its query, so both the page number and the card id must
     * match exactly. C1 has page 0 (two receipts, the second returned) and page 1 (one receipt,
     * the last). Every other path, such as card C2's, gets a 404.
     */
    private fun serve() = BackendStandIn.serve(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            requests += "${request.method} ${request.path}"
            return when (request.path) {
                "/cardsbff/pages/cardReceipts/debit?page=0&id=C1" -> page(
                    """{"receiptType":"Recibo 1","operationDate":"2024-03-01","receiptCapital":"40,00"},
                       {"receiptType":"Recibo 2","operationDate":"2024-02-01","returned":true}""", true)
                "/cardsbff/pages/cardReceipts/debit?page=1&id=C1" -> page("""{"receiptType":"Recibo 3"}""", false)
                else -> MockResponse().setResponseCode(404)
            }
        }
    })

    /**
     * Resolved on each access from the running Robolectric application's generated component.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * Every use case runs on Dispatchers.IO, so loads finish off the test thread and the test must
     * poll for their results.
     */
    private fun viewModel(): ReceiptsViewModel {
        val api = component.sfcApiService()
        val accounts = component.accountRepository()
        val store = component.getSecureStorage()
        return ReceiptsViewModel(
            ScreenSessionUseCase(accounts, Dispatchers.IO),
            CardPageUseCase(ReceiptsRepository(api), CardChangedUpdater(accounts, Dispatchers.IO), Dispatchers.IO),
            ItemListFetcher(CardRepositoryImpl(api), Dispatchers.IO),
            GetFinancialBannerUseCase(store, Dispatchers.IO),
            SetFinancialBannerUseCase(store, Dispatchers.IO),
        )
    }

    /**
     * Polls up to 100 times: it idles the main looper so posted updates apply, checks done, then
     * sleeps 50 ms. After about 5 seconds it returns whatever state holds, so a timeout shows up
     * as a failed cast or assertion rather than a hang.
     */
    private fun ReceiptsViewModel.settle(done: (ReceiptsUiModel) -> Boolean): ReceiptsUiModel {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state)) break
            Thread.sleep(50)
        }
        return state
    }

    @Test
    fun aCardsReceiptsAreListedAndTheNextPageIsAppended() {
        serve()
        // The card changed since the receipts were last shown.
        component.accountRepository().updateCardChangeFlags(null, null, null, null, true)
        val viewModel = viewModel()

        // Activating C1 with CASH loads page 0 on the debit path.
        viewModel.onIntent(ReceiptsIntent.CardActivated("C1", PaymentMethod.CASH))
        val first = viewModel.settle { it is ReceiptsUiModel.RenderReceiptItemsState } as ReceiptsUiModel.RenderReceiptItemsState

        // Items keep the backend's order, and returned true on the second receipt comes through as
        // its returned flag.
        assertEquals(listOf("Recibo 1", "Recibo 2"), first.receiptsItems.map { it.receiptType })
        assertTrue(first.receiptsItems[1].returned)
        assertEquals(CreditType.DEBIT_EOM, first.lineType)
        // Loading the page clears the receipts' card-changed flag.
        assertFalse(component.accountRepository().trackScreen(CardChangeType.HAS_CARD_CHANGED_RECEIPTS).getOrThrow())

        viewModel.onIntent(ReceiptsIntent.LoadMoreIntent)
        // Waits for size 3, not just a render state, because the state is already a render state
        // holding the first two items.
        val both = viewModel.settle { (it as? ReceiptsUiModel.RenderReceiptItemsState)?.receiptsItems?.size == 3 }
            as ReceiptsUiModel.RenderReceiptItemsState

        assertEquals(listOf("Recibo 1", "Recibo 2", "Recibo 3"), both.receiptsItems.map { it.receiptType })
        // Page 1 answered hasNext false, so loadMore is expected to be off.
        assertFalse(both.loadMore)
        // Exactly two POSTs are expected, so the load-more must not ask for page 0 again.
        assertEquals(listOf("POST /cardsbff/pages/cardReceipts/debit?page=0&id=C1", "POST /cardsbff/pages/cardReceipts/debit?page=1&id=C1"), requests)
    }

    @Test
    fun aFailedPageHandsTheIntentBackForARetry() {
        serve()
        val viewModel = viewModel()
        val intent = ReceiptsIntent.CardSelected("C2", PaymentMethod.CREDIT)

        // C2 has no route, so its page 0 gets a 404. The view model is expected to hand the same
        // intent back in IntentReceived so it can be sent again.
        viewModel.onIntent(intent)
        val state = viewModel.settle { it is ReceiptsUiModel.IntentReceived }

        assertEquals(intent, (state as ReceiptsUiModel.IntentReceived).currentIntent)
        // CREDIT selects the credit path, and only one request is expected, so the failure is not
        // retried without a new intent.
        assertEquals(listOf("POST /cardsbff/pages/cardReceipts/credit?page=0&id=C2"), requests)
    }

    @Test
    fun noPageIsAskedForPastTheLastOne() {
        serve()
        // Same setup as the first test, bringing the list to its last page before the third
        // load-more.
        component.accountRepository().updateCardChangeFlags(null, null, null, null, true)
        val viewModel = viewModel()
        viewModel.onIntent(ReceiptsIntent.CardActivated("C1", PaymentMethod.CASH))
        viewModel.settle { it is ReceiptsUiModel.RenderReceiptItemsState }
        viewModel.onIntent(ReceiptsIntent.LoadMoreIntent)
        viewModel.settle { (it as? ReceiptsUiModel.RenderReceiptItemsState)?.receiptsItems?.size == 3 }

        // Page 1 was the last one: a further load-more asks for nothing and the list stays.
        viewModel.onIntent(ReceiptsIntent.LoadMoreIntent)
        // Waits for a third request that is expected never to come, so settle runs its full 100
        // rounds (about 5 seconds) before the checks.
        val state = viewModel.settle { requests.size > 2 } as ReceiptsUiModel.RenderReceiptItemsState

        assertEquals(3, state.receiptsItems.size)
        assertEquals(listOf("POST /cardsbff/pages/cardReceipts/debit?page=0&id=C1", "POST /cardsbff/pages/cardReceipts/debit?page=1&id=C1"), requests)
    }
}
