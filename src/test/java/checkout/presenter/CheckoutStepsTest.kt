/*
 * Drives the checkout presenters (summary, delivery time slots, drive pickup point and payment)
 * against HTTP answers that a mock web server dispatcher picks by method and path. The presenters
 * are built from the application's AppComponent or from new services. Each is attached to an
 * anonymous view that appends every callback to calls as a short string, while the dispatcher
 * appends every request to sent. A test starts a load and idles the main looper until calls shows
 * the awaited step. It then asserts the order of calls and the requests in sent. stopBackend stops
 * serving after each test.
 */
package checkout.presenter

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.checkout.payment.PaymentPresenter
import app.di.AppComponent
import app.ecommerce3.GiftCardService
import app.ecommerce3.PaypalPaymentService
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.creditcardpayment.PaymentCreditCardRequest
import com.vellarix.crfmobile.model.drive.RalriVio
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * From the cart into the checkout: the cart summary, the drive pickup point (delivery point and
 * sale point) and the card payment, each from the backend's answers.
 */
@RunWith(AndroidJUnit4::class)
class CheckoutStepsTest {

    /**
     * Each entry reads "METHOD path?query body". The list is synchronized because the dispatcher
     * writes to it from the server's thread while the test thread reads it.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * View callbacks in arrival order, read by waitFor's probes between idles.
     */
    private val calls: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /** Answers by the request's path (without its service prefix); anything else is a 404. */
    private fun backend(answers: Map<String, MockResponse>): AppComponent {
        // A key matches when the request line ends with it. Every key starts with its method, and
        // an encoded path holds no space, so the request's path must equal the key's path. Any
        // request that matches no key gets a 404.
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val line = "${request.method} ${request.requestUrl!!.encodedPath}"
                // readUtf8 drains the body. A request without a query records the literal text
                // null, so "GET /a" with no query and no body logs as "GET /a?null ". The tests
                // therefore check entries with startsWith and endsWith.
                sent += "$line?${request.requestUrl!!.encodedQuery} ${request.body.readUtf8()}"
                return answers.entries.firstOrNull { line.endsWith(it.key) }?.value
                    ?: MockResponse().setResponseCode(404)
            }
        })
        // The tests build presenters from this component's repositories and expect those
        // presenters' requests to show up in sent.
        return ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
    }

    /**
     * A MockResponse answers 200 unless another code is set.
     */
    private fun json(body: String) = MockResponse().setBody(body)

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds in all. It
     * returns quietly when the time runs out and leaves the failure to the assertions that follow.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The base view that every test screen shares: always active, and recording loading, loaded,
     * messages and failures. It is an inner class so it can reach calls.
     */
    private abstract inner class Screen : app.base.BaseView {
        override fun isActive() = true
        override fun showLoading() { calls += "loading" }
        override fun hideLoading() { calls += "loaded" }
        override fun showMessage(message: String) { calls += "message $message" }
        override fun showFailure(failureType: FailureType) { calls += "failure $failureType" }
    }

    /** The payment step's presenter on a screen that records the outcome. */
    private fun paymentPresenter() =
        PaymentPresenter(GiftCardService(), app.ecommerce3.CheckoutRepository(), PaypalPaymentService()).apply {
            attachView(object : Screen(), PaymentPresenter.PaymentView {
                override fun showPaymentError(error: String) { calls += "payment error $error" }
                override fun showPaymentSuccess() { calls += "paid" }
                override fun showThreeDsPage(base64: String) { calls += "3ds" }
                override fun openUrl(url: String) {}
            })
        }

    @Test
    fun theCartSummaryShowsTheAmountOfTheChosenCart() {
        val component = backend(mapOf("GET /cart/checkout" to json(
            """{"total_amount":"61,40 €","food":{"amount":"48,90 €"},"cellar":{"amount":"12,50 €"}}""")))
        var summary: GetCartCheckoutResponse? = null
        val presenter = CheckoutSummaryPresenter(component.cartRepository2(),
            session5.SessionTokenStore(component.getSecureStorage(), component.accountRepository()),
            app.gigya.GigyaSessionManager(component.getSecureStorage()))
        presenter.attachView(object : Screen(), CheckoutSummaryPresenter.CheckoutSummaryView {
            override fun showUserData(billData: String) {}
            override fun navigateToPayment() { calls += "payment" }
            override fun showCartSummary(cart: GetCartCheckoutResponse) { summary = cart }
            override fun showProducts(products: List<com.vellarix.crfmobile.ecommerce.model.ProductItem>) {}
            override fun showExtraProductsCount(number: String) {}
            override fun showAmount(amount: Double) { calls += "amount $amount" }
            override fun showTimeSlot(time: String) {}
            override fun setTimeSlotVisibility(isVisible: Boolean) {}
            override fun showDeliveryInstructions(deliveryInstructions: String) {}
            override fun showAddress(address: String) {}
            override fun showTotal(total: String) {}
            override fun showSelectTimeSlot() { calls += "choose a slot" }
        })
        // The cellar cart is chosen before loading. The test expects that cart's "12,50 €" to be
        // shown as the amount 12.5, while the summary keeps the whole answer with its total
        // string.
        presenter.setCartType("cellar")
        presenter.loadCart()
        waitFor { calls.any { it.startsWith("amount") } }
        assertEquals("61,40 €", summary?.totalAmount)
        // Loading, loaded, then the amount, with nothing in between.
        assertEquals(listOf("loading", "loaded", "amount 12.5"), calls.toList())
        // The summary request asks to skip the address information.
        assertTrue(sent.any { it.startsWith("GET /cart/checkout?skip_address_information=true") })
        // No slot chosen yet: payment waits.
        presenter.proceedToPayment()
        // With no slot chosen yet, proceedToPayment ends in showSelectTimeSlot.
        assertEquals("choose a slot", calls.last())
    }

    @Test
    fun aCartSummaryThatFailsToLoadHidesTheSlotsLoading() {
        // The cart request fails with a 500, and the slot screen's loading must still be hidden.
        val component = backend(mapOf("GET /cart/checkout" to MockResponse().setResponseCode(500)))
        val presenter = DeliveryTimeSlotsPresenter(session5.SessionTokenStore(component.getSecureStorage(), component.accountRepository()),
            component.checkoutRepository(), component.cartRepository2(), app.gigya.GigyaSessionManager(component.getSecureStorage()))
        presenter.attachView(object : Screen(), DeliveryTimeSlotsPresenter.DeliveryTimeSlotsView {
            override fun showTimeSlots(dayTimeSlots: List<com.vellarix.crfmobile.model.drive.DayTimeSlots>?,
                                       extDayTimeSlots: List<com.vellarix.crfmobile.model.drive.DayTimeSlots>?) {}
            override fun showCart(cart: GetCartCheckoutResponse) { calls += "cart" }
            override fun onEmpty() {}
        })
        presenter.loadCart()
        waitFor { "loaded" in calls }
        // take(2) checks only the first two calls, whatever failure callbacks follow them.
        assertEquals(listOf("loading", "loaded"), calls.take(2))
    }

    @Test
    fun aDrivePickupPointWithoutCartChangesGoesOnToItsAddress() {
        // One group with one sale point, whose store_id is 007 and whose sale_point_id is sp7; the
        // sale-point answer removes nothing.
        val component = backend(mapOf(
            "GET /delivery/drives" to json("""{"groups":[{"name":"Madrid","sale_points":[
                {"sale_point_id":"sp7","store_id":"007","name":"Drive Sanchinarro","province":"Madrid"}]}]}"""),
            "PUT /cart/checkout/delivery-point" to json("{}"),
            "PUT /cart/checkout/sale-point" to json("""{"removed":[],"updated_price":[],"updated_units":[]}""")))
        val presenter = DriveRalriVioPresenter(component.driveRepository(), component.checkoutRepository())
        presenter.attachView(object : Screen(), DriveRalriVioPresenter.DriveRalriVioView {
            override fun goToDriveAddress(driveAddress: RalriVio) { calls += "drive ${driveAddress.name}" }
            override fun showSalePoints(salesPointDrive: List<RalriVio>) {
                calls += "points " + salesPointDrive.joinToString { it.name }
            }
            override fun showCartChanges(cartChanges: CartChanges, ralriVio: RalriVio?) {
                calls += "changes ${cartChanges.removed} at ${ralriVio?.name}"
            }
        })
        // The retry loads the drives, and showSalePoints receives the list.
        presenter.onRetryClicked()
        waitFor { calls.any { it.startsWith("points") } }
        // The list starts with the selector's placeholder.
        assertTrue("points Selecciona tu servicio Drive, Drive Sanchinarro" in calls)
        // Index 1 because index 0 is the placeholder at the head of the list, so this picks Drive
        // Sanchinarro.
        presenter.selectRalriVio(1)
        waitFor { calls.any { it.startsWith("drive") } }
        // No products were removed, so the flow goes on to the pickup point's address.
        assertEquals("drive Drive Sanchinarro", calls.last())
        // The delivery point names the drive by its store_id 007, not by sale_point_id sp7.
        assertTrue(sent.any { it.startsWith("PUT /cart/checkout/delivery-point?drive_id=007") })
        // The body is the last part of each sent entry, so endsWith checks the whole body.
        assertTrue(sent.any { it.startsWith("PUT /cart/checkout/sale-point") && it.endsWith("""{"store_id":"007"}""") })
    }

    @Test
    fun anotherDrivePickupPointChosenAfterCartChangesIsSentAsTheSalePoint() {
        // Two sale points. The sale-point answer removes p1, so each choice ends in
        // showCartChanges for the point just chosen.
        val component = backend(mapOf(
            "GET /delivery/drives" to json("""{"groups":[{"name":"Madrid","sale_points":[
                {"sale_point_id":"sp7","store_id":"007","name":"Drive Sanchinarro","province":"Madrid"},
                {"sale_point_id":"sp8","store_id":"008","name":"Drive Alcobendas","province":"Madrid"}]}]}"""),
            "PUT /cart/checkout/delivery-point" to json("{}"),
            "PUT /cart/checkout/sale-point" to json("""{"removed":["p1"],"updated_price":[],"updated_units":[]}""")))
        val presenter = DriveRalriVioPresenter(component.driveRepository(), component.checkoutRepository())
        presenter.attachView(object : Screen(), DriveRalriVioPresenter.DriveRalriVioView {
            override fun goToDriveAddress(driveAddress: RalriVio) { calls += "drive ${driveAddress.name}" }
            override fun showSalePoints(salesPointDrive: List<RalriVio>) { calls += "points" }
            override fun showCartChanges(cartChanges: CartChanges, ralriVio: RalriVio?) {
                calls += "changes ${cartChanges.removed} at ${ralriVio?.name}"
            }
        })
        presenter.onRetryClicked()
        waitFor { "points" in calls }
        presenter.selectRalriVio(1)
        // "[p1]" is the toString of the removed list.
        waitFor { "changes [p1] at Drive Sanchinarro" in calls }
        // Index 2 picks the second point, Drive Alcobendas, with store 008.
        presenter.selectRalriVio(2)
        waitFor { "changes [p1] at Drive Alcobendas" in calls }
        // The second pickup point goes to the backend as the sale point too.
        assertTrue(sent.any { it.startsWith("PUT /cart/checkout/sale-point") && it.endsWith("""{"store_id":"008"}""") })
    }

    @Test
    fun aCardPaymentTheGatewayRejectsIsShownAsThatError() {
        // Only the gateway's answer is served: success false with an error code. paymentPresenter
        // builds its own services, so the returned component goes unused here.
        backend(mapOf("POST /ecommerce/payment/creditcard/card-1" to json("""{"success":false,"error_code":"70000008"}""")))
        val presenter = paymentPresenter()
        // The request carries the card id again and a 1080 by 1920 screen size.
        presenter.payWithCreditCard("card-1", PaymentCreditCardRequest("card-1", scr_height = 1920, scr_width = 1080))
        waitFor { calls.any { it.startsWith("payment error") } }
        // The expected calls are a single "loaded" with no "loading" before it, then the error
        // code turned into REJECTEDPAYMENTGATEWAY.
        assertEquals(listOf("loaded", "payment error REJECTEDPAYMENTGATEWAY"), calls.toList())
    }

    @Test
    fun aGiftCardPaymentTheBackendRefusesIsShownAsThatError() {
        // A 400 whose body carries both a code and a message.
        backend(mapOf("POST /ecommerce/payment/giftcards/gift-1" to
            json("""{"code":"GC01","message":"Saldo insuficiente"}""").setResponseCode(400)))
        val presenter = paymentPresenter()
        presenter.payWithGiftCard("gift-1")
        waitFor { calls.any { it.startsWith("payment error") } }
        // The error shows the backend's message, not its code.
        assertEquals(listOf("loaded", "payment error Saldo insuficiente"), calls.toList())
    }
}
