package com.vellarix.crfmobile.checkout.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** The cart's categories before the checkout: each with products shows its count and opens its checkout (web or native). */
@RunWith(AndroidJUnit4::class)
class CheckoutFragmentTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent

    @After
    fun tearDown() {
        BackendStandIn.stopServing()
        PreferenceStore.clearLoginData(true)
        component.myAccountManager().clearAll()
    }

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

    private fun openWithCart(food: Int, cellarUnits: Int): CheckoutFragmentHostActivity {
        backend(mapOf(
            "GET /md-profileClientApp-v1/profileClient/client" to """{"customer":{"name":"Ana","email":"ana@example.com",
                "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]}}""",
            "GET /cart/checkout" to """{"food":{"items_qty_sum":$food}}""",
            "GET /cart" to """{"food_cart_url":"/cart/food","cellar_cart_url":"/cart/cellar",
                "s_cart":{"id":"f","items":[]},"c_cart":{"id":"c","items":[{"units":$cellarUnits}]},"nf_cart":{"id":"n","items":[]}}"""))
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        return Robolectric.buildActivity(CheckoutFragmentHostActivity::class.java).setup().get()
    }

    @Test
    fun theCategoriesShowTheirCountsAndOneOpensItsCartPageInTheCheckoutWebView() {
        val activity = openWithCart(food = 3, cellarUnits = 2)
        waitFor("the cart counts") { activity.findViewById<View>(R.id.card_cellar).visibility == View.VISIBLE }

        assertEquals("Food (3)", activity.findViewById<TextView>(R.id.text_food).text.toString())
        assertEquals("Cellar (2)", activity.findViewById<TextView>(R.id.text_cellar).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_non_food).visibility)

        activity.findViewById<View>(R.id.card_cellar).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(CheckoutWebViewActivity::class.java, started).setup().get()
        val webView = page.findViewById<CarrefourWebView>(R.id.checkout_webview)
        assertEquals("https://www.onlineshop.example/cart/cellar", webView.mCarrefourWebViewPresenter.getUrl())
    }

    @Test
    fun withTheNativeCheckoutOnTheOnlyCategoryWithProductsOpensItsCheckoutAtOnce() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("CHECKOUT_NATIVO_ACTIVE" to true))
        try {
            val activity = openWithCart(food = 0, cellarUnits = 2)
            waitFor("the cellar checkout") { shadowOf(activity).peekNextStartedActivity() != null }
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CheckoutSummaryActivity::class.java.name, started.component!!.className)
            assertEquals("cellar", started.getStringExtra(CheckoutSummaryActivity.EXTRA_CART_TYPE))
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }
}
