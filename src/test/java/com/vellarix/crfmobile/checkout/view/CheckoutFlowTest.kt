/*
 * Runs the checkout from the cart through shipping and payment to either the finished or the
 * failure page, all against canned answers. served registers the profile, the cart built by the
 * companion's cart function and a token for the stored session, so both tests start from the same
 * signed-in state. Each test moves forward with buttonShipping, then button_shipping, waiting on
 * the navigation controller's destination between steps, and checks the backend log for the
 * payment POST made with the chosen card's alias.
 */
package com.vellarix.crfmobile.checkout.view

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The checkout as a user runs it from the cart: the shipping step, the payment with a card of the
 * cart's and the finished order.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CheckoutFlowTest {

    /**
     * A new CartLaunch per test instance keeps answers and the request log from crossing between
     * the two tests.
     */
    private val checkout = CartLaunch()
    private val launch = checkout.launch

    /**
     * Closes the launch after each test.
     */
    @After
    fun close() = checkout.close()

    /** The signed-in client with her addresses, the cart and the sign-in service's JWT for the stored session. */
    private fun served() {
        // The profile's profileId is client-1 and lists two addresses, so the shipping step is
        // reached instead of the delivery type.
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", """{"preferences": {}, "misDatos": {}, "canary": {}, "customer": {"profileId": "client-1",
            "name": "Ana", "surname": "Ruiz", "docType": "nif", "docId": "12345678Z", "phoneNumber": "600000000",
            "email": "ana@example.com", "marketingId": "m1", "addresses": [
              {"id":"a1","streetType":"Calle","streetName":"Mayor","streetNumber":"5","postalCode":"28013","city":"Madrid","province":"Madrid"},
              {"id":"a2","streetType":"Calle","streetName":"Luna","streetNumber":"9","postalCode":"28004","city":"Madrid","province":"Madrid"}]}}""")
        // The cart's single address, a1 at Mayor 5, 28013, is the one the shipping step shows.
        launch.answer("GET/cart/checkout", cart("a1", "Mayor", "5", "28013"))
        // The sign-in service's JWT for the stored session, whose client holds the account's addresses.
        val payload = android.util.Base64.encodeToString("""{"data.GR":"client-1"}""".toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        // The token has three dot-separated parts; only the middle one is built here, carrying
        // client-1 to match the profile's profileId.
        launch.answer("POST/accounts.getJWT", """{"statusCode":200,"errorCode":0,"id_token":"h.$payload.s"}""")
    }

    @Test
    fun theCartGoesThroughShippingAndPaymentToTheFinishedOrder() {
        served()
        // Only the second card's alias is answered, since that is the card the test pays with.
        launch.answer("POST/ecommerce/payment/creditcard/alias-2", """{"success":true}""")
        // The cart, from my lists' cart header.
        val cart = checkout.openCart()
        val nav = cart.findNavController(R.id.navHostFragment)

        // Next: the client has addresses, so the shipping step (address, slot, billing) shows with the cart's total.
        Finger.tap(cart.findViewById<View>(R.id.buttonShipping))
        // Waits on the navigation destination because the tap changes it asynchronously.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.checkoutShippingFragment } }
        waitFor { cart.findViewById<TextView>(R.id.textTotalPrice)?.text?.takeIf { it.isNotEmpty() } }
        // Built from street_type, street_name, number, postal_code, city and province, with two
        // spaces before the postal code.
        assertEquals("Calle Mayor 5,  28013, Madrid, Madrid", cart.findViewById<TextView>(R.id.textAddress).also { Finger.onScreen(it) }.text.toString())
        // The slot text is the answer's time_slot description, unchanged.
        assertEquals("miércoles 16, 10:00 - 11:00", cart.findViewById<TextView>(R.id.textTime).also { Finger.onScreen(it) }.text.toString())
        assertTrue(cart.findViewById<TextView>(R.id.textBillData).also { Finger.onScreen(it) }.text.contains("12345678Z"))

        // The payment: the cart's two cards, the default one picked; the second picked instead pays, then the finished order.
        Finger.tap(cart.findViewById<View>(R.id.buttonShipping))
        // The pay button is read only once the pay destination is current and the button is
        // enabled.
        waitFor { cart.findViewById<View>(R.id.button_shipping)?.takeIf { nav.currentDestination?.id == R.id.checkoutPayFragment && it.isEnabled } }
        AppLaunch.settled()
        // 61,40 € is the cart's total_amount.
        assertEquals("61,40 €", cart.findViewById<TextView>(R.id.text_total_price).also { Finger.onScreen(it) }.text.toString())
        // Each card is shown by the last four digits of its card_number, here the default card.
        Finger.seen(cart.window.decorView, "Card ending in ***1234")
        Finger.tap(Finger.seen(cart.window.decorView, "Card ending in ***5678"))
        Finger.tap(cart.findViewById<View>(R.id.button_shipping))
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.checkoutFinishedFragment2 } }
        // The POST path ends in alias-2, the ogone_alias of the card picked.
        assertTrue(launch.backend.log.any { it.startsWith("POST /ecommerce/payment/creditcard/alias-2") })
        // The finished page's first entry says what it is.
        Finger.seen(cart.window.decorView, "Forgot something?")
    }

    @Test
    fun aRefusedCardShowsTheFailurePageWhoseTryAgainGoesBackToThePayment() {
        served()
        // success false with an error code makes the payment fail, which leads to the failure
        // page.
        launch.answer("POST/ecommerce/payment/creditcard/alias-2", """{"success":false,"error_code":"70000008"}""")
        val cart = checkout.openCart()
        val nav = cart.findNavController(R.id.navHostFragment)
        Finger.tap(cart.findViewById<View>(R.id.buttonShipping))
        // Waits for the shipping destination before the next tap, since the same button then moves
        // to payment.
        waitFor { cart.findViewById<View>(R.id.buttonShipping)?.takeIf { nav.currentDestination?.id == R.id.checkoutShippingFragment } }
        Finger.tap(cart.findViewById<View>(R.id.buttonShipping))
        waitFor { cart.findViewById<View>(R.id.button_shipping)?.takeIf { nav.currentDestination?.id == R.id.checkoutPayFragment && it.isEnabled } }
        AppLaunch.settled()
        Finger.tap(Finger.seen(cart.window.decorView, "Card ending in ***5678"))
        Finger.tap(cart.findViewById<View>(R.id.button_shipping))

        // The gateway refuses the card: the failure page says so, with the support phone and a way back.
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.checkoutFinishedFailedFragment } }
        AppLaunch.settled()
        Finger.seen(cart.window.decorView, "Your payment could not be made")
        Finger.seen(cart.window.decorView, "did not go through")
        Finger.seen(cart.window.decorView, "900 000 000")
        val again = cart.findViewById<TextView>(R.id.button_try_again)
        assertEquals("Try again", again.text.toString())
        // Try again must lead back to the pay destination, not to the start of the checkout.
        Finger.tap(again)
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.checkoutPayFragment } }
    }

    private companion object {
        /**
         * Fills the single selected address from its parameters; the two cards follow, the first
         * marked default_card.
         */
        fun cart(id: String, street: String, number: String, postalCode: String) = """{"total_amount":"61,40 €","login_status":"logged",
            "food":{"amount":"61,40 €","items_qty_sum":2,"shipping_method":"home",
              "addresses":[{"id":"$id","street_type":"Calle","street_name":"$street","number":"$number","postal_code":"$postalCode",
                "city":"Madrid","province":"Madrid","shipping_selected":true}],
              "time_slot":{"description":"miércoles 16, 10:00 - 11:00","first_available":true},
              "billing_info":{"first_name":"Ana","last_name":"Ruiz","doc_number":"12345678Z","doc_type":"nie"},
              "items":[{"category":"Frescos","products":[{"sku_id":"s1","product_id":"p1","name":"Leche entera 1L","units":2}]}]},
            "payment_info":[{"card_number":"XXXXXXXXXXXX1234","card_type":"VISA","status":"ACTIVA",
              "ogone_alias":"alias-1","default_card":true},
              {"card_number":"XXXXXXXXXXXX5678","card_type":"MASTERCARD","status":"ACTIVA","ogone_alias":"alias-2"}]}"""
    }
}
