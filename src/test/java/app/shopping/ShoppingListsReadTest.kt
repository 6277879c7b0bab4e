/*
 * Feeds a MockWebServer answer through a Retrofit RetrofitInterface call into the two
 * shopping-list callbacks by hand. call() builds the client, runs getShoppingLists synchronously,
 * and the test passes the Response to the callback's onResponse itself. Each listener puts what it
 * receives into got, so a test checks exactly which callbacks fired and in what order.
 */
package app.shopping

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.base.net.interfaces.RetrofitInterface
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.ShoppingList
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The user's shopping lists read from a local server: ShoppingListResponseCallback maps each list
 * of the answer into the app's ShoppingList, in order; ShoppingListAndOrdersCallback also hands on
 * the previous orders and tells of an answer without them.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListsReadTest {

    private val server = MockWebServer()
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private val got = ArrayList<Any?>()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Only the scalars converter is added, so no JSON converter takes part in converting the
     * call's body.
     */
    private fun call() = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(RetrofitInterface::class.java)
        .getShoppingLists("u1", "2026-01-01", "2026-12-31")

    /**
     * The second list has no site and no default_list, and it maps to defaultList false.
     */
    private val listsBody = """{"customer_shopping_lists":[
        {"id":"L1","name":"Semana","owner":"u1","items_quantity":3,"site":"food","default_list":true},
        {"id":"L2","name":"Fiesta","owner":"u1","items_quantity":0}]}"""

    @Test
    fun theUsersListsAreMappedInOrder() {
        server.enqueue(MockResponse().setBody(listsBody))
        val callback = ShoppingListResponseCallback(object : ShoppingListResponseCallback.ShoppingListResponseListener {
            override fun onListsLoaded(shoppingLists: List<ShoppingList>) { got.add(shoppingLists) }
            override fun onListFailed(failureType: FailureType) { got.add(failureType) }
        })
        val c = call()
        // execute runs on the test thread and onResponse is called directly, so got is filled
        // without any looper idling.
        callback.onResponse(c, c.execute())

        @Suppress("UNCHECKED_CAST") val lists = got.single() as List<ShoppingList>
        assertEquals(listOf("L1" to "Semana", "L2" to "Fiesta"), lists.map { it.idList to it.name })
        assertEquals(3, lists[0].numElements)
        assertEquals(listOf(true, false), lists.map { it.defaultList })
        // The user id goes in the path, and the two dates go in start_date and end_date.
        assertEquals("/ecommerce/users/u1/lists?start_date=2026-01-01&end_date=2026-12-31", server.takeRequest().path)
    }

    @Test
    fun listsWithoutPreviousOrdersAreStillHandedOnAndTheOrdersReportedEmpty() {
        server.enqueue(MockResponse().setBody(listsBody))
        val callback = ShoppingListAndOrdersCallback(object : ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener {
            override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) { got.add(shoppingLists.size) }
            override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) { got.add(shoppingOrder) }
            override fun onRequestFailed(failureType: FailureType) { got.add("request $failureType") }
            override fun onOrdersFailed(failureType: FailureType) { got.add("orders $failureType") }
        })
        val c = call()
        callback.onResponse(c, c.execute())

        // The two lists are handed on, reported as size 2. With no previous orders in the answer,
        // onOrdersFailed follows with EMPTY_RESPONSE, and neither onPreviousOrders nor
        // onRequestFailed is called.
        assertEquals(listOf<Any?>(2, "orders ${FailureType.EMPTY_RESPONSE}"), got)
    }
}
