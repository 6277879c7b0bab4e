package com.vellarix.crfmobile.checkout.view.cart

import android.os.Looper
import android.view.View
import android.widget.TextView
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

/** The checkout host opens on its graph's start, the cart summary, which shows the backend's cart. */
@RunWith(AndroidJUnit4::class)
class CheckoutSummaryFragmentTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun backend(answers: Map<String, String>) {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val line = "${request.method} ${request.requestUrl!!.encodedPath}"
                sent += line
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

    private fun CheckoutSummaryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theSummaryShowsTheCartsCategoriesCountAndTotals() {
        backend(mapOf("GET /cart/checkout" to """{"total_amount":"52,40 €","login_status":"logged",
            "food":{"amount":"48,90 €","amount_without_discounts":"50,90 €","coupons_discounts_sum":"2,00 €",
              "shipping_amount":"3,50 €","items_qty_sum":3,"shipping_method":"home",
              "addresses":[{"street_type":"Calle","street_name":"Mayor","number":"5","postal_code":"28013",
                "city":"Madrid","province":"Madrid","shipping_selected":true}],
              "items":[{"category":"Lácteos","products":[
                {"sku_id":"s1","name":"Leche entera 1L","app_price":"0,99 €"},
                {"sku_id":"s2","name":"Yogur natural","app_price":"1,20 €"}]}]}}"""))
        val activity = Robolectric.buildActivity(CheckoutSummaryActivity::class.java).setup().get()
        waitFor("the cart") { activity.findViewById<TextView>(R.id.textTotalPrice)?.text?.isNotEmpty() == true }

        assertEquals("Summary 3", activity.text(R.id.textTitleCart))
        assertEquals("Food (3 products)", activity.text(R.id.textFood))
        assertEquals("52,40 €", activity.text(R.id.textTotalPrice))
        assertEquals("48,90 €", activity.text(R.id.tvTotal))
        assertEquals("-2,00 €", activity.text(R.id.tvDiscounts))
        assertEquals("Calle Mayor 5,  28013, Madrid, Madrid", activity.text(R.id.textAddress))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewCheckout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewEmpty).visibility)
        // Home delivery over the drive minimum: the order can go on.
        assertTrue(activity.findViewById<View>(R.id.buttonShipping).isEnabled)
        val categories = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerCategoriesFood)
        assertEquals(1, categories.adapter!!.itemCount)
        // The host keeps the cart for the next steps.
        assertEquals("52,40 €", activity.cartCheckout.totalAmount)
        assertTrue(sent.any { it.startsWith("GET /cart/checkout") })
    }
}
