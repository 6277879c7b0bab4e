/*
 * Checks two ShoppingListRepository calls against BackendStandIn: creating a list and taking a
 * product off one. Routes are regular expressions over "METHOD path", so the user segment of the
 * URL can hold any value. The single object lists implements all three listener interfaces and
 * turns every callback into a distinct entry on events. nextEvent runs the main looper until an
 * entry arrives, and the request that reached the dispatcher is then read from requests.
 */
package app.repository3

import android.os.Looper
import app.di.AppComponent
import app.di.BaseApplication
import app.shopping.JsonResponseCallback
import app.shopping.ShoppingListAndOrdersCallback
import app.shopping.ShoppingListCallback
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.ShoppingList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The user's lists through the shared ShoppingListRepository and the backend stand-in: a new list
 * joins the site of the product being saved and a product is taken off a list.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListRepositoryTest {

    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val events = LinkedBlockingQueue<Any>()
    /**
     * Checked in insertion order, and the first Regex matching the whole line wins, so a broad
     * pattern added early would hide later ones.
     */
    private val answers = ArrayList<Pair<Regex, MockResponse>>()

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val line = request.method + " " + request.path
            // matches needs the whole line to fit, query string included. A miss returns 404 and
            // is not queued.
            return answers.firstOrNull { it.first.matches(line) }?.second?.also { requests.add(request) }
                ?: MockResponse().setResponseCode(404)
        }
    }

    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        BackendStandIn.serve(dispatcher)
        // The whole component is kept, not just one repository, because the first test also needs
        // favoriteSiteStore before creating the list.
        component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }

    @After
    fun tearDown() {
        BackendStandIn.stopServing()
    }

    /**
     * Each callback adds its own marker, so a test can tell which path the repository took, for
     * example "done" from onEmptyResponse against "error" from onError.
     */
    private val lists = object : ShoppingListCallback.ShoppingListListener, ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener,
        JsonResponseCallback.JsonResponseListener {
        // The created list is reported by its name. A null list fails at !! and adds no event.
        override fun onShoppingListLoaded(shoppingList: ShoppingList?) { events.add(shoppingList!!.name) }
        override fun onLoadFailed() { events.add("load failed") }
        override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) { events.add(shoppingLists) }
        override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) { events.add(shoppingOrder) }
        override fun onRequestFailed(failureType: FailureType) { events.add("failed $failureType") }
        override fun onOrdersFailed(failureType: FailureType) { events.add("orders $failureType") }
        override fun onEmptyResponse() { events.add("done") }
        override fun onComplete() { events.add("complete") }
        override fun onError() { events.add("error") }
    }

    @Test
    fun aNewListJoinsTheSiteOfTheProductBeingSaved() {
        // The pattern pins default=false in the query, so the request must ask for a non-default
        // list.
        answers.add(Regex("POST /ecommerce/users/[^/]*/lists\\?default=false") to
            MockResponse().setBody("""{"id":"L5","name":"Regalos"}"""))
        // The product saved as favourite carries the site, "nonFood", that the new list's body is
        // expected to hold.
        component.favoriteSiteStore().saveFavoriteSite(ProductItem().apply { site = "nonFood" })

        component.shoppingListRepository().createList("Regalos", 0, lists)

        assertEquals("Regalos", nextEvent())
        val body = JsonParser.parseString(requests.poll(5, TimeUnit.SECONDS)!!.body.readUtf8()).asJsonObject
        // Three body fields are checked at once: the fixed list type, the given name and the site
        // taken from the favourite store.
        assertEquals(listOf("ECOMMERCE", "Regalos", "nonFood"), listOf("typeList", "name", "site").map { body[it].asString })
    }

    @Test
    fun aProductIsTakenOffTheList() {
        answers.add(Regex("DELETE /ecommerce/users/[^/]*/lists/L1/products/SKU9") to MockResponse().setBody("{}"))

        // With this list and SKU, the call is expected to send a DELETE to
        // .../lists/L1/products/SKU9 and to report its "{}" answer as onEmptyResponse ("done").
        component.shoppingListRepository().addProductToList("L1", "SKU9", lists)

        assertEquals("done", nextEvent())
        assertEquals("DELETE", requests.poll(5, TimeUnit.SECONDS)!!.method)
    }

    /** Callbacks answer on the main looper, so it is run while waiting. */
    private fun nextEvent(): Any? {
        // Up to 100 rounds of 50 ms, about five seconds. Null on timeout makes the following
        // assertion fail.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            events.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }
}
