package com.vellarix.crfmobile.checkout.view.cart

import android.os.Looper
import android.view.View
import android.widget.CheckBox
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

/**
 * The coupons-info step shows the cart's saving cheques; its cheque picker leaves out a cheque worth
 * more than the cart and sends the cheques picked.
 */
@RunWith(AndroidJUnit4::class)
class CheckoutSummaryCouponsInfoFragmentTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out waiting for $what; sent: $sent")
    }

    @Test
    fun theChequePickerSendsTheUsableChequePicked() {
        val cart = """{"total_amount":"20,00 €","food":{"amount":"20,00 €","amount_without_discounts":"20,00 €",
              "items_qty_sum":2,"coupons_discounts_sum":"0,00 €","free_shipping_threshold":"60€"},
              "coupons_prev_accumulated":[
                {"id":"big","type":"sub_saving_check","text":"SelnoRa 50","discount_value":50.0},
                {"id":"small","type":"sub_saving_check","text":"SelnoRa 3","discount_value":3.0}]}"""
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val line = "${request.method} ${request.requestUrl!!.encodedPath}"
                sent += "$line ${request.body.readUtf8()}"
                return when {
                    line.endsWith("GET /cart/checkout") -> MockResponse().setBody(cart)
                    line.endsWith("PUT /cart/checkout/selnora-coupons") -> MockResponse().setBody("{}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val activity = Robolectric.buildActivity(CheckoutSummaryActivity::class.java).setup().get()
        waitFor("the cart") { activity.cartCheckout.totalAmount != null }

        activity.findNavController(R.id.navHostFragment).navigate(R.id.checkoutSummaryCouponsInfoFragment)
        waitFor("the cheques summary") { activity.findViewById<View>(R.id.ly_selnora)?.visibility == View.VISIBLE }
        assertEquals("0 of 2 products selected", activity.findViewById<TextView>(R.id.actv_check_body).text.toString())

        activity.findViewById<View>(R.id.btn_check).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        waitFor("the cheque picker") { host.childFragmentManager.fragments.any { it is ChequezumsDialog && it.view != null } }
        val picker = host.childFragmentManager.fragments.first { it is ChequezumsDialog }.requireView()

        // The 50 € cheque is more than the cart: it is listed apart, not offered.
        assertEquals(1, picker.findViewById<RecyclerView>(R.id.rcv_not_available).adapter!!.itemCount)
        val usable = picker.findViewById<RecyclerView>(R.id.rcv)
        assertEquals(1, usable.adapter!!.itemCount)
        usable.measure(0, 0)
        usable.layout(0, 0, 1000, 1000)
        usable.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.cb).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("-3,00 €", picker.findViewById<TextView>(R.id.atv_total).text.toString())

        picker.findViewById<View>(R.id.bt_cnl).performClick()
        waitFor("the cheques sent") { sent.any { it.contains("PUT /cart/checkout/selnora-coupons") } }
        val body = sent.first { it.contains("PUT /cart/checkout/selnora-coupons") }
        assertTrue(body, body.contains("small") && !body.contains("big"))
    }
}
