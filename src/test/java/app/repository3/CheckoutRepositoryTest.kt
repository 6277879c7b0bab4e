/*
 * Drives two checkout calls of the app-wide CheckoutRepository, taken from the application's
 * AppComponent, against BackendStandIn serving a local dispatcher. Each test registers a canned
 * answer for one method and path, then calls the repository with a listener that pushes onto
 * events. nextEvent reads the callback's result, and requests supplies the body that was actually
 * sent.
 */
package app.repository3

import android.os.Looper
import app.callbacks2.CartChangesCallback
import app.callbacks2.DiscountCallback
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.vellarix.crfmobile.model.checkout.CartChanges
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
 * The checkout steps of the shared CheckoutRepository against the backend stand-in: the body a
 * coupon validation sends and the cart changes a sale point answers.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutRepositoryTest {

    /**
     * Canned responses keyed as "METHOD /path". The lookup is exact, so the key must match the
     * request's full path, including any query.
     */
    private val answers = HashMap<String, MockResponse>()
    /**
     * Only requests that found an answer are queued here, so a poll that times out means the
     * expected route was never hit.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val events = LinkedBlockingQueue<Any>()

    private val dispatcher = object : Dispatcher() {
        // A method and path with no registered answer gets a 404 and is not recorded.
        override fun dispatch(request: RecordedRequest): MockResponse =
            answers[request.method + " " + request.path]?.also { requests.add(request) } ?: MockResponse().setResponseCode(404)
    }

    private lateinit var repository: CheckoutRepository

    @Before
    fun setUp() {
        // The dispatcher is served before the repository is fetched, and tearDown stops serving so
        // that each test starts with its own answers.
        BackendStandIn.serve(dispatcher)
        repository = ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).checkoutRepository()
    }

    @After
    fun tearDown() {
        BackendStandIn.stopServing()
    }

    private fun bodyOf(request: RecordedRequest) = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    @Test
    fun validatedLoyaltyCouponsAreSentTogetherAndTheDiscountReported() {
        answers["PUT /cart/checkout/coupons"] = MockResponse().setBody("{}")

        repository.validateCoupons(listOf("L1", "L2"), object : DiscountCallback.DiscountCallbackListener {
            override fun onDiscountApplied() { events.add("applied") }
        })

        assertEquals("applied", nextEvent())
        // Both coupon codes travel as one JSON array in a single PUT body, in the order given:
        // ["L1","L2"].
        assertEquals("""["L1","L2"]""", bodyOf(requests.poll(5, TimeUnit.SECONDS)!!)["coupons"].toString())
    }

    @Test
    fun aSalePointIsSentUnderItsKindAndTheCartChangesRead() {
        answers["PUT /cart/checkout/sale-point"] = MockResponse().setBody(
            """{"removed":["P9"],"updated_units":[],"updated_price":[]}""")

        // The body key comes from the second argument: "28001" is expected under "postal_code", as
        // checked below.
        repository.setRalriVio("28001", "postal_code", object : CartChangesCallback.CartChangesListener {
            override fun onCartChanges(cartChanges: CartChanges?) { events.add(cartChanges!!) }
            override fun onCartError(message: String) { events.add("error $message") }
        })

        // removed is read from the answer's "removed" array; the two empty updated lists are not
        // checked.
        assertEquals(listOf("P9"), (nextEvent() as CartChanges).removed)
        assertEquals("28001", bodyOf(requests.poll(5, TimeUnit.SECONDS)!!)["postal_code"].asString)
    }

    /** Callbacks answer on the main looper, so it is run while waiting. */
    private fun nextEvent(): Any? {
        // Up to 100 rounds of idling the main looper plus a 50 ms poll, about five seconds. It
        // returns null on timeout, which then fails the assertEquals.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            events.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }
}
