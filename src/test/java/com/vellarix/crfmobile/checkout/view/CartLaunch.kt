package com.vellarix.crfmobile.checkout.view

import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/** The cart as the checkout's tests open it: signed in, my lists' cart header, the native checkout on. */
class CartLaunch {

    val launch = AppLaunch().signedIn()

    /** The cart summary [openCart] opened (a turned phone is a configuration change of it). */
    lateinit var cartScreen: ActivityController<CheckoutSummaryActivity>

    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        launch.close()
    }

    /** The cart summary, showing the backend's cart (`GET cart/checkout`, answered by the test). */
    fun openCart(): CheckoutSummaryActivity {
        launch.answer("GET/cart", """{"s_cart":{"id":"f","items":[{"units":2}]},"c_cart":{"id":"c","items":[]},"nf_cart":{"id":"n","items":[]}}""")
        val home = launch.shop(1)
        // The native checkout is on (the launch has reset the remote config).
        val native = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("CHECKOUT_NATIVO_ACTIVE" to true))
        waitFor { native.isComplete.takeIf { it } }
        Finger.tap(home.getHomeBinding().toolbarCar.cartLayout)
        val categories = Robolectric.buildActivity(CheckoutFragmentHostActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val cart = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, waitFor { shadowOf(categories).nextStartedActivity }).setup()
            .also { cartScreen = it }.get()
        waitFor { cart.findViewById<TextView>(R.id.textTotalPrice)?.text?.takeIf { it.isNotEmpty() } }
        return cart
    }
}
