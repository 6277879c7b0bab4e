/*
 * Drives the cart summary screen through CartLaunch. Each test serves one checkout JSON for
 * GET/cart/checkout, opens the cart, and compares the drawn views with the served values. The
 * answer is registered before openCart, because the screen's first request is the one that
 * consumes it. Every test gets its own CartLaunch, which is closed after it.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CartLaunch
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.Finger

/** The cart as my lists' cart header opens it: its summary shows the backend's cart, its count and totals. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CheckoutSummaryFragmentTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test starts with a fresh
     * CartLaunch and no answers left over from another test.
     */
    private val shop = CartLaunch()

    /**
     * Runs after every test, whether it passes or fails, so the launch is released before the next
     * one is created.
     */
    @After
    fun close() = shop.close()

    /** The text of the view [id], read where the user sees it. */
    private fun CheckoutSummaryActivity.text(id: Int) = findViewById<TextView>(id).also { Finger.onScreen(it) }.text.toString()

    @Test
    fun theSummaryShowsTheCartsCategoriesCountAndTotals() {
        // In the served cart, total_amount is the whole cart's total. The food block carries its
        // own amount, the discount sum, three items in all and one address selected for shipping.
        shop.launch.answer("GET/cart/checkout", """{"total_amount":"52,40 €","login_status":"logged",
            "food":{"amount":"48,90 €","amount_without_discounts":"50,90 €","coupons_discounts_sum":"2,00 €",
              "shipping_amount":"3,50 €","items_qty_sum":3,"shipping_method":"home",
              "addresses":[{"street_type":"Calle","street_name":"Mayor","number":"5","postal_code":"28013",
                "city":"Madrid","province":"Madrid","shipping_selected":true}],
              "items":[{"category":"Lácteos","products":[
                {"sku_id":"s1","name":"Leche entera 1L","app_price":"0,99 €"},
                {"sku_id":"s2","name":"Yogur natural","app_price":"1,20 €"}]}]}}""")
        val activity = shop.openCart()

        // The title's count is items_qty_sum (3), not the number of product entries (2) under the
        // category.
        assertEquals("Summary 3", activity.text(R.id.textTitleCart))
        assertEquals("Food (3 products)", activity.text(R.id.textFood))
        assertEquals("52,40 €", activity.text(R.id.textTotalPrice))
        // tvTotal shows the food block's amount (48,90 €), while textTotalPrice above shows
        // total_amount (52,40 €).
        assertEquals("48,90 €", activity.text(R.id.tvTotal))
        // The served coupons_discounts_sum of 2,00 € is shown with a leading minus sign.
        assertEquals("-2,00 €", activity.text(R.id.tvDiscounts))
        assertEquals("Calle Mayor 5,  28013, Madrid, Madrid", activity.text(R.id.textAddress))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewCheckout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewEmpty).visibility)
        // Home delivery over the drive minimum: the order can go on.
        assertTrue(activity.findViewById<View>(R.id.buttonShipping).isEnabled)
        // One category object in items gives one row, whatever the number of products inside it.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recyclerCategoriesFood).adapter!!.itemCount)
        // The host keeps the cart for the next steps.
        assertEquals("52,40 €", activity.cartCheckout.totalAmount)
    }

    /** A cart whose only address is not the one chosen for shipping still shows its summary. */
    @Test
    fun aCartWithNoChosenShippingAddressStillShowsItsSummary() {
        // Here shipping_selected is false on the only address, and the food block has no discount
        // or shipping fields, so the summary is drawn from the remaining values alone.
        shop.launch.answer("GET/cart/checkout", """{"total_amount":"0,99 €","login_status":"logged",
            "food":{"amount":"0,99 €","items_qty_sum":1,"shipping_method":"home",
              "addresses":[{"street_type":"Calle","street_name":"Mayor","number":"5","postal_code":"28013",
                "city":"Madrid","province":"Madrid","shipping_selected":false}],
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","name":"Leche entera 1L","app_price":"0,99 €"}]}]}}""")
        val activity = shop.openCart()

        // The count 1 comes from items_qty_sum.
        assertEquals("Food (1 products)", activity.text(R.id.textFood))
        assertEquals("0,99 €", activity.text(R.id.textTotalPrice))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewCheckout).visibility)
    }

    /** A street number with a letter shows in the address as the backend gives it. */
    @Test
    fun aStreetNumberWithALetterShowsInTheAddress() {
        shop.launch.answer("GET/cart/checkout", """{"total_amount":"0,99 €","login_status":"logged",
            "food":{"amount":"0,99 €","items_qty_sum":1,"shipping_method":"home",
              "addresses":[{"street_type":"Calle","street_name":"Mayor","number":"12B","postal_code":"28013",
                "city":"Madrid","province":"Madrid","shipping_selected":true}],
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","name":"Leche entera 1L","app_price":"0,99 €"}]}]}}""")
        val activity = shop.openCart()

        // The number "12B" sits between the street name and the postal code, unchanged.
        assertEquals("Calle Mayor 12B,  28013, Madrid, Madrid", activity.text(R.id.textAddress))
    }
}
