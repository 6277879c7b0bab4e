package com.vellarix.crfmobile.checkout.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.binding2.ProductCardBinding5
import app.binding2.ProductListBinding3
import app.checkout4.ClearConfirmationSheet
import app.checkout4.VariableWeightDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The cart as a user opens it: my lists' cart header opens the cart's categories, the only one with
 * products opens its cart, whose lines change quantity, leave the cart, show their variable weight,
 * and the whole cart empties.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CartTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        launch.close()
    }

    @Test
    fun theListsCartHeaderOpensTheCartWhoseLinesChangeLeaveAndEmpty() {
        launch.answer("GET/cart/checkout", CART)
        launch.answer("GET/cart", """{"s_cart":{"id":"f","items":[{"units":2},{"units":1}]},"c_cart":{"id":"c","items":[]},"nf_cart":{"id":"n","items":[]}}""")
        launch.answer("PUT/cart/products", """{"result_quantity":3}""")
        launch.answer("DELETE/cart/products", """{"result_quantity":0}""")
        launch.answer("DELETE/cart", "{}")
        val home = launch.shop(1)
        // The native checkout is on (the launch has reset the remote config).
        val native = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("CHECKOUT_NATIVO_ACTIVE" to true))
        waitFor { native.isComplete.takeIf { it } }

        Finger.tap(home.getHomeBinding().toolbarCar.cartLayout)
        val categoriesIntent = shadowOf(home).nextStartedActivity
        assertEquals(CheckoutFragmentHostActivity::class.java.name, categoriesIntent.component!!.className)
        val categories = Robolectric.buildActivity(CheckoutFragmentHostActivity::class.java, categoriesIntent).setup().get()
        // Only the food cart holds products: its cart opens at once.
        val cartIntent = waitFor { shadowOf(categories).nextStartedActivity }
        assertEquals("food", cartIntent.getStringExtra(CheckoutSummaryActivity.EXTRA_CART_TYPE))
        val cart = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, cartIntent).setup().get()
        val lines = waitFor { productRows(cart).takeIf { it.size == 2 } }

        assertEquals(listOf("Leche entera 1L", "Tomates"), lines.map { it.textName.text.toString() })
        listOf("Leche entera 1L", "Tomates").forEach { Finger.seen(cart.window.decorView, it) }
        // The tomatoes are sold by weight: the line says so and its note explains it.
        val weight = lines[1].textVariableWeight
        assertEquals(View.VISIBLE, weight.visibility)
        Finger.tap(weight)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(summary(cart).childFragmentManager.fragments.any { it is VariableWeightDialog })
        (summary(cart).childFragmentManager.fragments.first { it is VariableWeightDialog } as DialogFragment).dismiss()

        // One more milk: the line goes to 3 units, and the cart is read again.
        var reads = cartReads()
        val shown = categoryRows(cart)
        Finger.tap(lines[0].buttonProduct.binding.increaseQuantity)
        waitFor { cartReads().takeIf { it > reads } }
        assertTrue(launch.backend.log.first { it.startsWith("PUT /cart/products") }.contains("quantity=3"))

        // The tomatoes leave the cart.
        // The cart read again is merged off the main thread, then shown in new rows; a tap on a row
        // being replaced is lost, so the finger taps the tomatoes' bin once the new rows are on screen.
        reads = cartReads()
        Finger.tap(waitFor { productRows(cart).takeIf { rows -> rows.size == 2 && rows.all { it.root.isAttachedToWindow } && categoryRows(cart).none { it in shown } } }[1].imageDelete)
        waitFor { cartReads().takeIf { it > reads } }
        assertTrue(launch.backend.log.first { it.startsWith("DELETE /cart/products") }.contains("s2"))

        // Emptied: the cart is deleted and shows its empty page.
        launch.answer("GET/cart/checkout", """{"food":{"items_qty_sum":0,"items":[]}}""")
        // The user scrolls down the page, whose lines lay out as they come on screen.
        cart.findViewById<NestedScrollView>(R.id.scrollContent).let { page -> repeat(2) { page.fullScroll(View.FOCUS_DOWN); laidOut(cart) } }
        Finger.tap(cart.findViewById<View>(R.id.textDeleteCart))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = summary(cart).childFragmentManager.fragments.first { it is ClearConfirmationSheet } as ClearConfirmationSheet
        Finger.tap(sheet.binding.clearButton)
        waitFor { cart.findViewById<View>(R.id.viewEmpty).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(launch.backend.log.any { it.startsWith("DELETE /cart ") || it.startsWith("DELETE /cart?") })
        assertEquals(View.GONE, cart.findViewById<View>(R.id.viewCheckout).visibility)
    }

    @Test
    fun theHomesBadgeCountsTheServedCartAndWhatALineDeletedInTheCartLeaves() {
        launch.answer("GET/cart/checkout", cartOf(MILK_3 + "," + TOMATOES_1, 4))
        launch.answer("GET/cart", """{"s_cart":{"id":"f","items":[{"units":3},{"units":1}]},"c_cart":{"id":"c","items":[]},"nf_cart":{"id":"n","items":[]}}""")
        launch.answer("DELETE/cart/products", """{"result_quantity":0}""")
        val home = launch.shop(1)
        val badge = waitFor { home.getHomeBinding().toolbarCar.cartItemsCount.takeIf { it.text.toString() == "4" } }
        assertEquals(View.VISIBLE, badge.visibility)
        val native = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("CHECKOUT_NATIVO_ACTIVE" to true))
        waitFor { native.isComplete.takeIf { it } }

        Finger.tap(home.getHomeBinding().toolbarCar.cartLayout)
        val categories = Robolectric.buildActivity(CheckoutFragmentHostActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val cart = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, waitFor { shadowOf(categories.get()).nextStartedActivity }).setup()
        val title = cart.get().findViewById<TextView>(R.id.textTitleCart)
        waitFor { title.takeIf { it.text.toString() == "Summary 4" } }
        Finger.seen(title, "Summary 4")

        // The tomatoes leave the cart: the cart shows the 3 units left, and so does the home's badge once back.
        launch.answer("GET/cart/checkout", cartOf(MILK_3, 3))
        launch.answer("GET/cart", """{"s_cart":{"id":"f","items":[{"units":3}]},"c_cart":{"id":"c","items":[]},"nf_cart":{"id":"n","items":[]}}""")
        Finger.tap(waitFor { productRows(cart.get()).takeIf { it.size == 2 } }[1].imageDelete)
        waitFor { title.takeIf { it.text.toString() == "Summary 3" } }
        Finger.seen(title, "Summary 3")
        listOf(cart, categories).forEach { it.get().onBackPressedDispatcher.onBackPressed(); it.pause().stop().destroy() }
        launch.backTo(home)
        waitFor { badge.takeIf { it.text.toString() == "3" } }
    }

    private fun cartReads() = launch.backend.log.count { it.startsWith("GET /cart/checkout?") }

    private fun summary(cart: CheckoutSummaryActivity): Fragment =
        cart.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is CheckoutSummaryFragment }

    /** The rows of the cart's categories: a cart shown anew replaces them. */
    private fun categoryRows(cart: CheckoutSummaryActivity): List<View> =
        cart.findViewById<RecyclerView>(R.id.recyclerCategoriesFood)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    /** The product lines of the cart's categories, laid out as the screen shows them. */
    private fun productRows(cart: CheckoutSummaryActivity): List<ProductCardBinding5> {
        val categories = cart.findViewById<RecyclerView>(R.id.recyclerCategoriesFood) ?: return emptyList()
        laidOut(cart)
        return (0 until categories.childCount).flatMap { i ->
            val products = ProductListBinding3.bind(categories.getChildAt(i)).recyclerProducts
            (0 until products.childCount).map { ProductCardBinding5.bind(products.getChildAt(it)) }
        }
    }

    /** The screen's frames drawn: its window laid out. */
    private fun laidOut(cart: CheckoutSummaryActivity) {
        repeat(5) { if (cart.window.decorView.isLayoutRequested) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    private companion object {
        const val MILK_3 = """{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":3}"""
        const val TOMATOES_1 = """{"sku_id":"s2","product_id":"p2","name":"Tomates","units":1}"""

        fun cartOf(products: String, units: Int) = """{"total_amount":"5,40 €","login_status":"logged",
            "food":{"amount":"5,40 €","items_qty_sum":$units,"items":[{"category":"Frescos","products":[$products]}]}}"""

        val CART = """{"total_amount":"5,40 €","login_status":"logged",
            "food":{"amount":"5,40 €","items_qty_sum":3,"shipping_method":"home",
              "addresses":[{"id":"a1","street_type":"Calle","street_name":"Mayor","number":"5","postal_code":"28013",
                "city":"Madrid","province":"Madrid","shipping_selected":true}],
              "items":[{"category":"Frescos","products":[
                {"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":2},
                {"sku_id":"s2","product_id":"p2","name":"Tomates","units":1,"variable_weight":true}]}]}}"""
    }
}
