package com.vellarix.crfmobile.checkout.view.payment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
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

/** The payment step: reached from the shipping step, it pays with the cart's default card. */
@RunWith(AndroidJUnit4::class)
class CheckoutPayFragmentTest {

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

    private fun NavHost(activity: CheckoutSummaryActivity) = activity.findNavController(R.id.navHostFragment)

    @Test
    fun theDefaultCardPaysTheCartAndTheOrderIsFinished() {
        val cart = """{"total_amount":"61,40 €","login_status":"logged",
            "food":{"amount":"61,40 €","shipping_method":"home",
              "time_slot":{"description":"martes 16, 10:00 - 11:00","first_available":true}},
            "payment_info":[{"card_number":"XXXXXXXXXXXX1234","card_type":"VISA","status":"ACTIVA",
              "ogone_alias":"alias-1","default_card":true}]}"""
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val line = "${request.method} ${request.requestUrl!!.encodedPath}"
                sent += "$line ${request.body.readUtf8()}"
                return when {
                    line.endsWith("GET /cart/checkout") -> MockResponse().setBody(cart)
                    line.endsWith("POST /ecommerce/payment/creditcard/alias-1") -> MockResponse().setBody("""{"success":true}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val controller = Robolectric.buildActivity(CheckoutSummaryActivity::class.java)
        val activity = controller.get()
        // A blank fragment stands for the cart summary (CheckoutSummaryFragmentTest), the graph's start.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".CheckoutSummaryFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        controller.setup()
        NavHost(activity).navigate(R.id.checkoutShippingFragment)
        waitFor("the shipping step") { activity.findViewById<TextView>(R.id.textTotalPrice)?.text?.isNotEmpty() == true }

        activity.findViewById<TextView>(R.id.buttonShipping).performClick()
        waitFor("the payment step with the default card chosen") {
            NavHost(activity).currentDestination?.id == R.id.checkoutPayFragment &&
                activity.findViewById<TextView>(R.id.button_shipping)?.isEnabled == true
        }
        assertEquals("61,40 €", activity.findViewById<TextView>(R.id.text_total_price).text.toString())

        activity.findViewById<TextView>(R.id.button_shipping).performClick()
        waitFor("the finished step") { NavHost(activity).currentDestination?.id == R.id.checkoutFinishedFragment2 }
        val payment = sent.first { it.contains("/ecommerce/payment/creditcard/") }
        assertTrue(payment, payment.startsWith("POST") && payment.contains("alias-1"))
    }
}
