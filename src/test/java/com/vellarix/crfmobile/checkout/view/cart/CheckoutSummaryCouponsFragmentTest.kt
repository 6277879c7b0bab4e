package com.vellarix.crfmobile.checkout.view.cart

import android.os.Looper
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** The checkout's coupons step lists the cart's coupons and sends the loyalty coupons chosen there. */
@RunWith(AndroidJUnit4::class)
class CheckoutSummaryCouponsFragmentTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun backend(answers: Map<String, String>) {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val line = "${request.method} ${request.requestUrl!!.encodedPath}"
                sent += "$line ${request.body.readUtf8()}"
                return answers.entries.firstOrNull { line.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
            }
        })
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out waiting for $what; sent: $sent")
    }

    @Test
    fun theCouponsStepListsTheCartsCouponsAndValidatesTheOneChosen() {
        backend(mapOf(
            "GET /cart/checkout" to """{"total_amount":"45,00 €","food":{"amount":"45,00 €","items_qty_sum":1,
              "coupons_sum":"5,00 €","coupons":[
                {"id":"c1","type":"loyalty","text":"5 € en Lácteos","discount":"5,00 €","clickable":true,"hidden":false},
                {"id":"c2","type":"loyalty","text":"Oculto","discount":"1,00 €","clickable":true,"hidden":true}],
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","name":"Leche entera 1L"}]}]}}""",
            "PUT /cart/checkout/coupons" to "{}"))
        val activity = Robolectric.buildActivity(CheckoutSummaryActivity::class.java).setup().get()
        waitFor("the cart") { activity.cartCheckout.totalAmount != null }

        activity.findNavController(R.id.navHostFragment).navigate(R.id.checkoutSummaryCouponsFragment2)
        waitFor("the coupons") { activity.findViewById<RecyclerView>(R.id.recyclerCoupons)?.adapter != null }

        val coupons = activity.findViewById<RecyclerView>(R.id.recyclerCoupons)
        // The hidden coupon is left out.
        assertEquals(1, coupons.adapter!!.itemCount)
        assertEquals("-5,00 €", activity.findViewById<TextView>(R.id.textCoupons).text.toString())

        coupons.measure(0, 0)
        coupons.layout(0, 0, 1000, 1000)
        coupons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the coupon's validation") { sent.any { it.startsWith("PUT /cart/checkout/coupons") } }
        assertTrue(sent.first { it.startsWith("PUT /cart/checkout/coupons") }.contains("c1"))
    }
}
