package com.vellarix.crfmobile.checkout.view

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.cart.CheckoutCartChangesFragment
import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressDeliveryFragment
import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDeliveryTypeFragment
import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDriveFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The checkout's delivery step from the cart: a client with no address goes from Next to the
 * delivery type, where a pickup point that changes the cart lists the changes before going on.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CheckoutShippingTest {

    private val checkout = CartLaunch()
    private val launch = checkout.launch

    @After
    fun close() = checkout.close()

    /** The shown fragment of that type (the tabs keep earlier instances without a view). */
    private fun <F : Fragment> Fragment.find(type: Class<F>): F? =
        childFragmentManager.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) type.cast(it) else it.find(type) }

    private inline fun <reified F : Fragment> CheckoutSummaryActivity.find(): F? =
        supportFragmentManager.fragments.firstNotNullOfOrNull { if (it is F && it.view != null) it else it.find(F::class.java) }

    @Test
    fun aPickupPointThatChangesTheCartListsTheChangesAndGoesOnOnceAccepted() {
        launch.answer("GET/cart/checkout", """{"total_amount":"61,40 €","login_status":"logged",
            "food":{"amount":"61,40 €","items_qty_sum":2,
              "items":[{"category":"Frescos","products":[{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":2}]}]}}""")
        launch.answer("GET/delivery/drives", """{"groups":[{"name":"Madrid","sale_points":[
                {"sale_point_id":"sp7","store_id":"007","name":"Drive Sanchinarro","province":"Madrid"}]}]}""")
        launch.answer("PUT/cart/checkout/delivery-point", "{}")
        launch.answer("PUT/cart/checkout/sale-point", """{"removed":["Leche entera 1L","Pan de molde"]}""")
        val cart = checkout.openCart()

        // Next: the client has no address, so the delivery type step opens; the user takes the pickup tab.
        Finger.tap(cart.findViewById<View>(R.id.buttonShipping))
        val type = waitFor { cart.find<CheckoutShippingDeliveryTypeFragment>() }
        Finger.tap(type.binding.tabLayout.getTabAt(1)!!.view)
        val drive = waitFor { cart.find<CheckoutShippingDriveFragment>()?.takeIf { it.binding.cardDriveSelector.adapter != null } }

        Finger.onScreen(drive.binding.cardDriveSelector)
        drive.binding.cardDriveSelector.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        Finger.seen(drive.binding.cardDriveSelector, "Drive Sanchinarro")
        Finger.tap(drive.binding.buttonSaveDrive)
        val changes = waitFor { cart.find<CheckoutCartChangesFragment>() }
        assertEquals(2, changes.binding.removedList.adapter!!.itemCount)
        listOf("Leche entera 1L", "Pan de molde").forEach { Finger.seen(changes.binding.removedList, it) }
        assertEquals(View.VISIBLE, changes.binding.removedText.visibility)
        assertEquals(View.GONE, changes.binding.priceUpdatedText.visibility)
        assertTrue(launch.backend.log.any { it.startsWith("PUT /cart/checkout/delivery-point?drive_id=007") })

        // Accepted, the pickup point goes on to its delivery slots, asked for that pickup point.
        Finger.tap(changes.binding.acceptButton)
        waitFor { cart.find<CheckoutShippingAddressDeliveryFragment>() }
        assertEquals(R.id.checkoutShippingDeliveryTypeFragment, cart.findNavController(R.id.navHostFragment).currentDestination?.id)
        waitFor { launch.backend.log.count { it.startsWith("PUT /cart/checkout/delivery-point?drive_id=007") }.takeIf { it == 2 } }
    }
}
