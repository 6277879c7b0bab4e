/*
 * Drives the cart's details sheet through the coupon and saving-cheque flows against canned
 * backend answers, then checks what the screens show and what request each pick sends. Every test
 * first registers its answers on the shared launch, then opens the cart through openCart, acts
 * through Finger, and ends by searching the backend log for the expected PUT. The all() extension
 * flattens nested fragment managers so the cheque dialog can be found wherever it is attached. The
 * last test recreates the activity in landscape and repeats the pick on the new instance.
 */
package com.vellarix.crfmobile.checkout.view

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.cart.ChequezumsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The checkout's coupons steps as a user reaches them: the cart summary's "See details" opens its
 * details sheet (the coupon code, the saving cheques), whose coupons title opens the cart's coupons.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CheckoutCouponsTest {

    /**
     * A new CartLaunch per test instance, so every test method starts with its own backend answers
     * and log.
     */
    private val checkout = CartLaunch()
    /**
     * Answers are keyed as "METHOD/path", while the backend log records "METHOD /path" with a
     * space, as the log searches below expect.
     */
    private val launch = checkout.launch

    /**
     * Closes the launch after each test so no answers or activity carry over into the next one.
     */
    @After
    fun close() = checkout.close()

    /** The cart summary, with its details sheet opened ("See details"). */
    private fun openCart(): CheckoutSummaryActivity {
        // Returns the activity only after the summary is up, because the detail tap below needs
        // its viewDetail view.
        val cart = checkout.openCart()
        Finger.tap(cart.findViewById<View>(R.id.viewDetail))
        // The sheet slides open.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // The same activity is returned; the sheet lives inside it, so its views are found through
        // cart.findViewById.
        return cart
    }

    /**
     * Depth-first: each fragment comes before its own children, so a dialog attached under any
     * child manager still appears in the list.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theDetailsCouponsTitleListsTheCartsCouponsAndValidatesTheOneChosen() {
        // Two coupons, the second marked hidden, plus coupons_sum 5,00 €, feed the count and the
        // negated total checked below.
        launch.answer("GET/cart/checkout", """{"total_amount":"45,00 €","food":{"amount":"45,00 €","items_qty_sum":1,
              "coupons_sum":"5,00 €","coupons":[
                {"id":"c1","type":"loyalty","text":"5 € en Lácteos","discount":"5,00 €","clickable":true,"hidden":false},
                {"id":"c2","type":"loyalty","text":"Oculto","discount":"1,00 €","clickable":true,"hidden":true}],
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":1}]}]}}""")
        // An empty object answers the selection PUT, so the tap on a coupon gets a response.
        launch.answer("PUT/cart/checkout/coupons", "{}")
        val cart = openCart()

        Finger.tap(cart.findViewById<View>(R.id.textTitleCoupons))
        // The list's adapter is set some time after the tap, so the block yields null until it is
        // present.
        val coupons = waitFor { cart.findViewById<RecyclerView>(R.id.recyclerCoupons)?.takeIf { it.adapter != null } }
        // The hidden coupon is left out.
        assertEquals(1, coupons.adapter!!.itemCount)
        // The coupons_sum of 5,00 € shows as -5,00 €.
        assertEquals("-5,00 €", cart.findViewById<TextView>(R.id.textCoupons).also { Finger.onScreen(it) }.text.toString())
        Finger.seen(coupons, "5 € en Lácteos")

        // Waits until position 0 has a view holder after the list is brought on screen, because
        // holders exist only for laid-out rows.
        Finger.tap(waitFor { Finger.onScreen(coupons); coupons.findViewHolderForAdapterPosition(0) }.itemView)
        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /cart/checkout/coupons") } }
        // Passing sent as the message prints the logged request if c1 is missing from it.
        assertTrue(sent, sent.contains("c1"))
    }

    @Test
    fun theDetailsChequePickerSendsTheUsableChequePicked() {
        // Cheques of 50 and 3 against a 20,00 € cart: only the 3 can apply, which the picker's two
        // lists check below.
        launch.answer("GET/cart/checkout", """{"total_amount":"20,00 €","food":{"amount":"20,00 €","amount_without_discounts":"20,00 €",
              "items_qty_sum":2,"coupons_discounts_sum":"0,00 €","free_shipping_threshold":"60€",
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":2}]}]},
              "coupons_prev_accumulated":[
                {"id":"big","type":"sub_saving_check","text":"SelnoRa 50","discount_value":50.0},
                {"id":"small","type":"sub_saving_check","text":"SelnoRa 3","discount_value":3.0}]}""")
        launch.answer("PUT/cart/checkout/selnora-coupons", "{}")
        val cart = openCart()

        // The cheque block becomes visible only after the cart answer is loaded.
        waitFor { cart.findViewById<View>(R.id.ly_selnora)?.takeIf { it.visibility == View.VISIBLE } }
        // The 2 matches the cart's two units (items_qty_sum 2) with none chosen yet.
        assertEquals("0 of 2 products selected", cart.findViewById<TextView>(R.id.actv_check_body).also { Finger.onScreen(it) }.text.toString())
        Finger.tap(cart.findViewById<View>(R.id.btn_check))
        // The filter already required a view, so requireView cannot fail here.
        val picker = waitFor { cart.supportFragmentManager.all().firstOrNull { it is ChequezumsDialog && it.view != null } }.requireView()

        // The 50 € cheque is more than the cart: it is listed apart, not offered.
        assertEquals(1, picker.findViewById<RecyclerView>(R.id.rcv_not_available).adapter!!.itemCount)
        val usable = picker.findViewById<RecyclerView>(R.id.rcv)
        assertEquals(1, usable.adapter!!.itemCount)
        // Ticking the usable row's checkbox is what adds its 3,00 € to the total below.
        Finger.tap(waitFor { Finger.onScreen(usable); usable.findViewHolderForAdapterPosition(0) }.itemView.findViewById<CheckBox>(R.id.cb))
        assertEquals("-3,00 €", picker.findViewById<TextView>(R.id.atv_total).also { Finger.onScreen(it) }.text.toString())

        // Tapping bt_cnl is what sends the pick to the selnora-coupons endpoint.
        Finger.tap(picker.findViewById<View>(R.id.bt_cnl))
        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /cart/checkout/selnora-coupons") } }
        // The request must name the picked cheque and leave out the unusable one.
        assertTrue(sent, sent.contains("small") && !sent.contains("big"))
    }

    @Test
    fun aCouponCodeTypedInTheDetailsIsAddedToTheCart() {
        launch.answer("GET/cart/checkout", """{"total_amount":"45,00 €","food":{"amount":"45,00 €","items_qty_sum":1,
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":1}]}]}}""")
        // The typed code is part of the answer's path, so only PROMO10 gets a reply.
        launch.answer("PUT/cart/checkout/coupons/PROMO10", "{}")
        val cart = openCart()

        val code = cart.findViewById<EditText>(R.id.inputCoupon).also { Finger.tap(it) }
        code.setText("PROMO10")
        // The editor's done action submits the code; setText alone does not send anything.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val sent = waitFor { launch.backend.log.firstOrNull { "/cart/checkout/coupons/PROMO10" in it } }
        // The method is checked apart because the search above matches the path anywhere in the
        // line.
        assertTrue(sent, sent.startsWith("PUT ") && """"selected":true""" in sent)
    }

    @Test
    fun theChequePickerOpenWhenThePhoneIsTurnedClosesAndOpensAgainToSendThePick() {
        // A single usable cheque, so position 0 of the picker is always it.
        launch.answer("GET/cart/checkout", """{"total_amount":"20,00 €","food":{"amount":"20,00 €","amount_without_discounts":"20,00 €",
              "items_qty_sum":2,"coupons_discounts_sum":"0,00 €","free_shipping_threshold":"60€",
              "items":[{"category":"Lácteos","products":[{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":2}]}]},
              "coupons_prev_accumulated":[{"id":"small","type":"sub_saving_check","text":"SelnoRa 3","discount_value":3.0}]}""")
        launch.answer("PUT/cart/checkout/selnora-coupons", "{}")
        val cart = openCart()
        waitFor { cart.findViewById<View>(R.id.ly_selnora)?.takeIf { it.visibility == View.VISIBLE } }
        Finger.tap(cart.findViewById<View>(R.id.btn_check))
        waitFor { cart.supportFragmentManager.all().firstOrNull { it is ChequezumsDialog && it.view != null } }

        // Recreates the cart activity with a landscape configuration and makes the new instance
        // visible.
        checkout.cartScreen.configurationChange(Configuration(cart.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE }).visible()
        shadowOf(Looper.getMainLooper()).idle()
        // get() now returns the recreated activity; the earlier cart reference is the old
        // instance.
        val turned = checkout.cartScreen.get()
        // The dialog is not restored after the recreation.
        assertFalse(turned.supportFragmentManager.all().any { it is ChequezumsDialog })

        // The turned cart loads again, its details sheet closed.
        waitFor { turned.findViewById<TextView>(R.id.textTotalPrice)?.text?.takeIf { it.isNotEmpty() } }
        waitFor { turned.findViewById<View>(R.id.ly_selnora)?.takeIf { it.visibility == View.VISIBLE } }
        // The recreated cart's sheet must be reopened before btn_check can be tapped.
        Finger.tap(turned.findViewById<View>(R.id.viewDetail))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        Finger.tap(turned.findViewById<View>(R.id.btn_check))
        val picker = waitFor { turned.supportFragmentManager.all().firstOrNull { it is ChequezumsDialog && it.view != null } }.requireView()
        val usable = picker.findViewById<RecyclerView>(R.id.rcv)
        Finger.tap(waitFor { Finger.onScreen(usable); usable.findViewHolderForAdapterPosition(0) }.itemView.findViewById<CheckBox>(R.id.cb))
        Finger.tap(picker.findViewById<View>(R.id.bt_cnl))
        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /cart/checkout/selnora-coupons") } }
        // The pick made on the recreated activity still reaches the backend.
        assertTrue(sent, sent.contains("small"))
    }
}
