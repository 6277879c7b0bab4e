/*
 * Runs MovementsViewModel over CardPageLoader and CardRepositoryImpl built from the app's
 * component, against a dispatcher that answers by exact request path. A fetch intent loads page 0
 * and a LoadMoreIntent loads page 1. The view model's state is polled on the main looper until it
 * becomes RenderExtractMovementsItemsState, or an IntentWrapper after a failed page. The tests
 * check how rows map to items, that pages append, that a failed page can be retried from its
 * wrapped intent, and the JSON a filtered search posts.
 */
package app.extracts.ui

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.Filter
import app.card2.MovementType
import app.card5.CardRepositoryImpl
import app.cardfeature.CardPageLoader
import app.di.AppComponent
import app.di.BaseApplication
import app.currency.Money
import backend.BackendStandIn
import com.google.gson.JsonParser
import java.math.BigDecimal
import app.currency.Currency
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session5.CardChangedUpdater

/** A card's movements as the backend pages them: a period header, its movements, then the next page. */
@RunWith(AndroidJUnit4::class)
class MovementsViewModelTest {

    /**
     * JUnit creates a new instance for each test, so this starts empty in every test that fills
     * it.
     */
    private val requests = mutableListOf<String>()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /**
     * Puts rows under movements.movements beside hasNext, which says whether another page follows;
     * cards stays empty.
     */
    private fun page(movements: String, hasNext: Boolean) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"cards":[],"movements":{"hasNext":$hasNext,"movements":[$movements]}}""")

    @Test
    fun movementsAreListedAndTheNextPageFollowsTheFirst() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += "${request.method} ${request.path}"
                // The whole path with its query must match, so any other card id or page number
                // gets 404.
                return when (request.path) {
                    "/cardsbff/page/cardMovements/credit?id=C1&page=0" -> page("""{"period":"Marzo 2024"},
                        {"movement":{"concept":"Hiper Norte","amount":"-25,40","operationDate":"2024-03-02","network":"IN"}},
                        {"movement":{"concept":"Cuota","amount":"-40,00","movementType":"payment"}}""", true)
                    "/cardsbff/page/cardMovements/credit?id=C1&page=1" ->
                        page("""{"movement":{"concept":"Gasolinera","amount":"-60,00","operationDate":"2024-02-27"}}""", false)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = MovementsViewModel(CardPageLoader(CardRepositoryImpl(component.sfcApiService()),
            CardChangedUpdater(component.accountRepository(), Dispatchers.IO), Dispatchers.IO))
        // Up to 100 looper drains, 50 ms apart, about 5 s; it returns whatever state was reached,
        // so a timeout makes the cast that follows fail.
        fun settle(done: (Any) -> Boolean): Any {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done(viewModel.state)) break
                Thread.sleep(50)
            }
            return viewModel.state
        }

        viewModel.handleIntent(MovementsIntent.FetchMovementsIntent(cardId = "C1", filters = null, cardType = "credit"))
        val first = settle { it is RenderExtractMovementsItemsState } as RenderExtractMovementsItemsState

        // Three items: the period header carries changeOfPeriod and no movement, while the two
        // movements carry no period.
        assertEquals(listOf("Marzo 2024", null, null), first.movementItems.map { it.changeOfPeriod })
        val movements = first.movementItems.mapNotNull { it.movement }
        assertEquals(listOf("Hiper Norte", "Cuota"), movements.map { it.concept })
        // A store purchase is told apart by its network; a movement with no operation date is still pending.
        assertEquals(listOf(MovementType.CARREFOUR, MovementType.PAYMENT), movements.map { it.movementType })
        assertEquals(listOf(false, true), movements.map { it.isPending })

        viewModel.handleIntent(MovementsIntent.LoadMoreIntent)
        // Four items once the page is appended: the header, the two rows of page 0 and the one row
        // of page 1.
        val both = settle { (it as? RenderExtractMovementsItemsState)?.movementItems?.size == 4 } as RenderExtractMovementsItemsState

        assertEquals(listOf("Hiper Norte", "Cuota", "Gasolinera"), both.movementItems.mapNotNull { it.movement?.concept })
        // loadMore follows page 1's hasNext of false.
        assertTrue(!both.loadMore)
        // Two requests, page 0 then page 1, so the first page was not fetched again.
        assertEquals(2, requests.size)
    }

    /**
     * The same wiring as the first test, with Dispatchers.IO for the loader and the card-change
     * updater.
     */
    private fun movementsViewModel(): MovementsViewModel {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        return MovementsViewModel(CardPageLoader(CardRepositoryImpl(component.sfcApiService()),
            CardChangedUpdater(component.accountRepository(), Dispatchers.IO), Dispatchers.IO))
    }

    /**
     * Same polling as in the first test: up to 100 drains 50 ms apart, then the state reached, met
     * or not.
     */
    private fun MovementsViewModel.settle(done: (Any) -> Boolean): Any {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state)) break
            Thread.sleep(50)
        }
        return state
    }

    @Test
    fun aFailedNextPageIsLoadedAgainWhenTheErrorDialogRetries() {
        // Counts page-1 requests: the first gets a 500 and every later one the real page.
        var nextPageAnswers = 0
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/cardsbff/page/cardMovements/credit?id=C1&page=0" ->
                    page("""{"movement":{"concept":"Hiper Norte","amount":"-25,40","operationDate":"2024-03-02"}}""", true)
                "/cardsbff/page/cardMovements/credit?id=C1&page=1" ->
                    if (nextPageAnswers++ == 0) MockResponse().setResponseCode(500)
                    else page("""{"movement":{"concept":"Gasolinera","amount":"-60,00","operationDate":"2024-02-27"}}""", false)
                else -> MockResponse().setResponseCode(404)
            }
        })
        val viewModel = movementsViewModel()

        viewModel.handleIntent(MovementsIntent.FetchMovementsIntent(cardId = "C1", filters = null, cardType = "credit"))
        viewModel.settle { it is RenderExtractMovementsItemsState }
        viewModel.handleIntent(MovementsIntent.LoadMoreIntent)
        // The failed page hands its intent to the screen's error dialog, whose retry sends it back.
        val failed = viewModel.settle { it is IntentWrapper } as IntentWrapper
        // Handling the wrapped intent again asks for page 1 a second time, which now succeeds.
        viewModel.handleIntent(failed.currentIntent)
        // Two items and no header, since neither page carries a period row.
        val both = viewModel.settle { (it as? RenderExtractMovementsItemsState)?.movementItems?.size == 2 } as RenderExtractMovementsItemsState

        assertEquals(listOf("Hiper Norte", "Gasolinera"), both.movementItems.mapNotNull { it.movement?.concept })
        assertTrue(!both.loadMore)
    }

    @Test
    fun aSearchSendsTheFilterAsTheApiTakesIt() {
        // One body per request; the search is expected to send exactly one.
        val bodies = mutableListOf<String>()
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += "${request.method} ${request.path}"
                bodies += request.body.readUtf8()
                // Every request gets this answer, with hasNext and movements at the top level,
                // unlike the nested page shape above.
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"hasNext":false,"movements":[{"movement":{"concept":"Hiper Sur","amount":"-12,00","operationDate":"2024-01-09","network":"IN"}}]}""")
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = MovementsViewModel(CardPageLoader(CardRepositoryImpl(component.sfcApiService()),
            CardChangedUpdater(component.accountRepository(), Dispatchers.IO), Dispatchers.IO))
        // GregorianCalendar months count from 0, so (2024, 0, 5) is 5 January 2024, expected in
        // the body as 2024-01-05.
        val filter = Filter(
            dateFrom = GregorianCalendar(2024, 0, 5).time,
            amountFrom = Money(BigDecimal("10"), Currency.EURO),
            amountTo = Money(BigDecimal("25.5"), Currency.EURO),
            commerceName = "Hiper",
            movementType = "Compras Carrefour",
        )

        // With filters set, the request expected is a POST to cardMovements/C7 carrying the filter
        // as a JSON body, not the GET page path.
        viewModel.handleIntent(MovementsIntent.FetchMovementsIntent(cardId = "C7", filters = filter, cardType = "debit"))
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state is RenderExtractMovementsItemsState) break
            Thread.sleep(50)
        }

        assertEquals(listOf("Hiper Sur"), (viewModel.state as RenderExtractMovementsItemsState).movementItems.mapNotNull { it.movement?.concept })
        assertEquals(listOf("POST /cardsbff/cardMovements/C7?page=0"), requests)
        val body = JsonParser.parseString(bodies.single()).asJsonObject
        assertEquals("debit", body["cardType"].asString)
        assertEquals("Hiper", body["concept"].asString)
        assertEquals("2024-01-05", body["startDate"].asString)
        // An unset end date is left out, not sent empty; amounts go as numbers.
        assertNull(body["endDate"])
        // A delta of 0.0 demands the exact values 10 and 25.5.
        assertEquals(10.0, body["minAmount"].asDouble, 0.0)
        assertEquals(25.5, body["maxAmount"].asDouble, 0.0)
        // The type's label is sent as the API's category code.
        assertEquals("payment_carrefour", body["movementType"].asJsonArray.single().asString)
    }
}
