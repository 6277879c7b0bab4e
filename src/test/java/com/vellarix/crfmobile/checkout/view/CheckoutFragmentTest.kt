/*
 * Opens the cart from the shop's product list toolbar and follows it into the host activity and
 * then the cart web page. Started activities are not run by Robolectric on their own, so each
 * intent is read with nextStartedActivity and built by hand with buildActivity. The counts come
 * from two answers: the checkout's items_qty_sum for food and the units of c_cart's items for the
 * cellar.
 */
package com.vellarix.crfmobile.checkout.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The cart as the shop's product list opens it (its cart toolbar): the cart's categories, each with
 * products showing its count, and one opening its cart page in the checkout's web view (the native
 * checkout off).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CheckoutFragmentTest {

    /**
     * One ShopLaunch per test instance, closed in tearDown after each test.
     */
    private val shop = ShopLaunch()

    @After
    fun tearDown() = shop.close()

    @Test
    fun theShopsCartToolbarShowsTheCartsCategoriesAndOneOpensItsCartPage() {
        // items_qty_sum 3 is the count shown on the food card.
        shop.launch.answer("GET/cart/checkout", """{"food":{"items_qty_sum":3}}""")
        // c_cart holds one item of 2 units, giving Cellar (2); nf_cart is empty, so the non-food
        // card stays gone.
        shop.launch.answer("GET/cart", """{"food_cart_url":"/cart/food","cellar_cart_url":"/cart/cellar",
            "s_cart":{"id":"f","items":[]},"c_cart":{"id":"c","items":[{"units":2}]},"nf_cart":{"id":"n","items":[]}}""")
        val list = shop.productList("Frutas", "/supermercado/frutas/cat1/c",
            """{"product_id":"P1","sku_id":"S1","name":"Manzanas","app_price":"2,00 €","catalog":"food","document_type":"food"}""")

        // The cart bar, as high as a finger, opens the cart.
        val bar = list.binding.viewToolbarCar.root
        // The bar must be at least 48 dp tall, converted to pixels with the screen density.
        assertTrue(bar.height >= 48 * bar.resources.displayMetrics.density)
        Finger.tap(bar)
        // The tap only records the intent, so the host activity is built from it below.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(CheckoutFragmentHostActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(CheckoutFragmentHostActivity::class.java, started).setup().get()
        // The block yields null until the cellar card is visible.
        waitFor { activity.findViewById<View>(R.id.card_cellar).takeIf { it.visibility == View.VISIBLE } }

        assertEquals("Food (3)", Finger.seen(activity.window.decorView, "Food (3)").text.toString())
        assertEquals("Cellar (2)", Finger.seen(activity.window.decorView, "Cellar (2)").text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_non_food).visibility)

        Finger.tap(activity.findViewById<View>(R.id.card_cellar))
        // Runs pending main-thread work so the tap's intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutWebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(CheckoutWebViewActivity::class.java, page).setup().get()
        val view = web.findViewById<CarrefourWebView>(R.id.checkout_webview)
        // The URL ends with the cellar_cart_url path, /cart/cellar; both the presenter and the
        // WebView hold it.
        assertEquals("https://www.onlineshop.example/cart/cellar", view.mCarrefourWebViewPresenter.getUrl())
        assertEquals("https://www.onlineshop.example/cart/cellar", shadowOf(view.mWebView).lastLoadedUrl)
        // The page takes the screen's width and the height under its bar; the page's WebView its width.
        val screen = Finger.onScreen(view)
        // Checks left, top under the toolbar, right, bottom and the WebView's measured width
        // against the view's on-screen size.
        assertEquals(listOf(0, web.findViewById<View>(R.id.view_toolbar_car).bottom, screen.width, screen.height, screen.width),
            listOf(view.left, view.top, view.right, view.bottom, view.mWebView.measuredWidth))
        assertTrue(view.mWebView.measuredHeight > 0)
    }
}
