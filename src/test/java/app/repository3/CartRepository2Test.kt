/*
 * Exercises CartRepository2 over a CartService against BackendStandIn. Its answers map a method
 * and query-free path to a canned response, and unknown routes get a 404. Only matched requests
 * are kept in requests, so a test can read back the full path with its query. The count test runs
 * the use case on an IO coroutine and idles the main looper until it completes. The add test reads
 * callback events through nextEvent, which also idles the looper. The count test also checks the
 * cart URLs written into AppSession.
 */
package app.repository3

import android.os.Looper
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.CartService
import app.session.AppSession
import backend.BackendStandIn
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.GetCartItemCountsUseCase
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The shop cart through CartRepository2 and the cart endpoints of the backend stand-in: the cart
 * read into its sections and a product added with the query the service builds.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CartRepository2Test {

    /**
     * Keyed like GET /cart; the query is stripped before lookup, so a canned answer matches
     * whatever parameters the service adds.
     */
    private val answers = HashMap<String, MockResponse>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val events = LinkedBlockingQueue<Any>()

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val key = request.method + " " + request.path!!.substringBefore('?')
            // A request is queued only when it has an answer, so 404s never appear in requests.
            return answers[key]?.also { requests.add(request) } ?: MockResponse().setResponseCode(404)
        }
    }

    private val repository = CartRepository2(CartService())

    @Before
    fun setUp() {
        BackendStandIn.serve(dispatcher)
    }

    @After
    fun tearDown() {
        BackendStandIn.stopServing()
    }

    private val listener = object : AddToCartProcessor.AddToCartCallback {
        override fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String) {
            // A limit event carries the quantity from the error params and the cut type. A failure
            // is queued as the FailureType itself.
            events.add("limit ${maxLimitExceededError.params?.item?.quantity} $typeOfCut")
        }
        override fun onCartItemFailed(product: ProductItem, failureType: FailureType) { events.add(failureType) }
        override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) { events.add("quantity $quantity") }
    }

    @Test
    fun theCartIsCountedBySectionAndItsUrlsKeptInTheSession() {
        answers["GET /cart"] = MockResponse().setBody("""{"food_cart_url":"/food","non_food_cart_url":"/nf",
            "c_cart":{"id":"c","items":[{"product_id":"w1","units":2},{"product_id":"w2","units":1}]},
            "nf_cart":{"id":"n","items":[{"product_id":"t1","units":4}]}}""")

        // The test thread spins, idling the main looper, until the async finishes. Any work posted
        // to that looper keeps running, and getCompleted then hands back the Result.
        val counts = GlobalScope.async(Dispatchers.IO) { GetCartItemCountsUseCase(repository).getCartItemCounts() }
            .also { while (!it.isCompleted) shadowOf(Looper.getMainLooper()).idle() }.getCompleted().getOrThrow()

        // c_cart's units 2 and 1 give 3 cellar items, and nf_cart's single entry of 4 units gives
        // 4 non-food items. Counts are summed units, not entries.
        assertEquals(GetCartItemCountsUseCase.Companion.Model(cellarItems = 3, nonFoodItems = 4), counts)
        // The cart is expected to be read with per_page=1.
        assertEquals("/cart?per_page=1", requests.poll(5, TimeUnit.SECONDS)!!.path)
        // The food URL is expected in the session's getClientSecret, and the non-food URL in
        // getDeviceId.
        assertEquals("/food", AppSession.getInstance().getClientSecret())
        assertEquals("/nf", AppSession.getInstance().getDeviceId())
    }

    @Test
    fun anAddedProductIsSentWithItsQueryAndTheServersQuantityReported() {
        answers["POST /cart/products"] = MockResponse().setBody("""{"result_quantity":3}""")

        // A null ean13 and no cut type or special offer show up as empty query values. site is
        // food, and added_from carries the origin string search.
        repository.addProductToCart(ProductItem(), CartRequest(id = "P1", offerId = "C4", ean13 = null, quantity = 3),
            "search", listener)

        // The quantity reported is the server's result_quantity, here 3.
        assertEquals("quantity 3", nextEvent())
        val request = requests.poll(5, TimeUnit.SECONDS)!!
        assertEquals("/cart/products?product_id=P1&ean=&quantity=3&site=food&type_of_cut=&special_offer=&app_or_web=app&added_from=search",
            request.path)
    }

    /** Callbacks answer on the main looper, so it is run while waiting. */
    private fun nextEvent(): Any? {
        // Up to 100 rounds of idling the looper and then a 50 ms poll, about 5 seconds in all,
        // returning null on timeout.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            events.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }
}
