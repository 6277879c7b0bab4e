package com.vellarix.crfmobile.checkout.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.cart.CheckoutCartChangesFragment
import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressDeliveryFragment
import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDriveFragment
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

/** The native checkout's shipping steps in their host, each from the backend's answers. */
@RunWith(AndroidJUnit4::class)
class CheckoutShippingTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /** Answers by the request's method and path (without its service prefix); anything else is a 404. */
    private fun backend(answers: Map<String, String>) {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val line = "${request.method} ${request.requestUrl!!.encodedPath}"
                sent += "$line?${request.requestUrl!!.encodedQuery} ${request.body.readUtf8()}"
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

    /**
     * The checkout host, opened on [destination]. A blank fragment takes the place of the graph's
     * start (the cart summary, CheckoutSummaryFragmentTest), so only the step's own requests are made.
     */
    private fun checkout(destination: Int, mode: CheckoutSummaryActivity.DeliveryMode): CheckoutSummaryActivity {
        val controller = Robolectric.buildActivity(CheckoutSummaryActivity::class.java)
        val activity = controller.get()
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".CheckoutSummaryFragment")) Fragment()
                else super.instantiate(classLoader, className)
        }
        controller.setup()
        activity.setDeliveryMode(mode)
        activity.findNavController(R.id.navHostFragment).navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun CheckoutSummaryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The shown fragment of that type (the tabs keep earlier instances without a view). */
    private fun <F : Fragment> Fragment.find(type: Class<F>): F? =
        childFragmentManager.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) type.cast(it) else it.find(type) }

    private inline fun <reified F : Fragment> CheckoutSummaryActivity.find(): F? =
        supportFragmentManager.fragments.firstNotNullOfOrNull { if (it is F && it.view != null) it else it.find(F::class.java) }

    @Test
    fun theShippingStepShowsTheCartsAddressSlotBillingAndTotal() {
        backend(mapOf("GET /cart/checkout" to """{"total_amount":"61,40 €","login_status":"logged",
            "food":{"amount":"48,90 €","shipping_method":"home",
              "addresses":[{"id":"a1","street_type":"Calle","street_name":"Mayor","number":"5","postal_code":"28013",
                "city":"Madrid","province":"Madrid","shipping_selected":true,"instructions":"Dejar en portería"}],
              "time_slot":{"description":"martes 16, 10:00 - 11:00","first_available":true},
              "billing_info":{"first_name":"Ana","last_name":"Ruiz","doc_number":"12345678Z","doc_type":"nie"}}}"""))
        val activity = checkout(R.id.checkoutShippingFragment, CheckoutSummaryActivity.DeliveryMode.HOME)
        waitFor("the cart") { activity.findViewById<TextView>(R.id.textTotalPrice)?.text?.isNotEmpty() == true }

        assertEquals("61,40 €", activity.text(R.id.textTotalPrice))
        assertEquals("Calle Mayor 5,  28013, Madrid, Madrid", activity.text(R.id.textAddress))
        assertEquals("martes 16, 10:00 - 11:00", activity.text(R.id.textTime))
        assertEquals("Dejar en portería", activity.text(R.id.textDeliveryInfo))
        assertTrue(activity.text(R.id.textBillData).contains("12345678Z"))
        // The first free slot is marked as such, and with a slot chosen the order can go on to payment.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textTimeAvailability).visibility)
        assertTrue(activity.findViewById<View>(R.id.buttonShipping).isEnabled)
        // The host keeps what the step showed for the next ones.
        assertEquals("Calle Mayor 5,  28013, Madrid, Madrid", activity.getAddress())
        assertTrue(sent.any { it.startsWith("GET /cart/checkout") })
    }

    @Test
    fun aPickupPointThatChangesTheCartListsTheChangesAndGoesOnOnceAccepted() {
        backend(mapOf(
            "GET /delivery/drives" to """{"groups":[{"name":"Madrid","sale_points":[
                {"sale_point_id":"sp7","store_id":"007","name":"Drive Sanchinarro","province":"Madrid"}]}]}""",
            "PUT /cart/checkout/delivery-point" to "{}",
            "PUT /cart/checkout/sale-point" to """{"removed":["Leche entera 1L","Pan de molde"]}"""))
        val activity = checkout(R.id.checkoutShippingDeliveryTypeFragment, CheckoutSummaryActivity.DeliveryMode.DRIVE)
        waitFor("the pickup points") { activity.find<CheckoutShippingDriveFragment>()?.binding?.cardDriveSelector?.adapter != null }

        val drive = activity.find<CheckoutShippingDriveFragment>()!!
        drive.binding.cardDriveSelector.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        drive.binding.buttonSaveDrive.performClick()
        waitFor("the cart changes") { activity.find<CheckoutCartChangesFragment>()?.view != null }

        val changes = activity.find<CheckoutCartChangesFragment>()!!
        assertEquals(2, changes.binding.removedList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, changes.binding.removedText.visibility)
        assertEquals(View.GONE, changes.binding.priceUpdatedText.visibility)
        assertTrue(sent.any { it.startsWith("PUT /cart/checkout/delivery-point?drive_id=007") })

        // Accepted, the pickup point goes on to its delivery slots, asked for that pickup point.
        changes.binding.acceptButton.performClick()
        waitFor("the pickup point's slots") { activity.find<CheckoutShippingAddressDeliveryFragment>() != null }
        assertEquals(R.id.checkoutShippingDeliveryTypeFragment,
            activity.findNavController(R.id.navHostFragment).currentDestination?.id)
        waitFor("the slots request") { sent.count { it.startsWith("PUT /cart/checkout/delivery-point?drive_id=007") } == 2 }
    }
}
