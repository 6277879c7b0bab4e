/*
 * Runs WalletActivity against a BackendStandIn that serves JSON files laid out as METHOD/path.json
 * in a temporary directory and logs each request. walletWithAddGiftCard writes the client and
 * gift-card answers, then starts the backend. It stores a session token and an account
 * registration in secure storage, waits for the wallet's card fragment and opens the add-gift-card
 * screen. Each test then types a card number and checks either the validate button's enabled state
 * or the balance the answer gives.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The wallet's add-gift-card screen: a card number is validated with the backend, which answers its balance. */
@RunWith(AndroidJUnit4::class)
class AddGiftCardFragmentTest {

    /**
     * JUnit 4 creates a new test instance for each test, so each test gets its own directory and
     * its own backend.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * The path is relative to dir. Parent folders are created first, and an existing file is
     * overwritten.
     */
    private fun answer(path: String, json: String) =
        File(dir, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun walletWithAddGiftCard(): WalletActivity {
        answer("GET/md-profileClientApp-v1/profileClient/client.json", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        // The amount 25.50 is the balance the first test expects to see on screen.
        answer("PUT/md-creditCard-v1/creditcard/gift-cards.json", """{"cardId":"12345678901234567890","amount":"25.50"}""")
        backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        // The token has three dot-separated parts, like a JWT. Its middle part is URL-safe Base64
        // with no line wrapping, and its data.GR claim holds the same GR1 that is stored as
        // ACCOUNT_REGISTRATION below.
        val payload = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // openAddGiftCard needs the card fragment in content_frame first. waitFor gives up
        // silently after 100 rounds, so a miss shows up only in later assertions.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is CardFragmentBuilder }
        activity.openAddGiftCard()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Each round idles the main looper, checks done, then sleeps 100 ms, for at most 100 rounds.
     * It returns without failing, so the caller's next assertion reports any timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun aValidatedCardShowsTheBalanceTheBackendAnswers() {
        val activity = walletWithAddGiftCard()
        activity.findViewById<TextView>(R.id.input_gift_card).text = "12345678901234567890"
        activity.findViewById<View>(R.id.button_validate).performClick()

        val balance = activity.findViewById<TextView>(R.id.balanceText)
        // The text stays empty until the PUT answer arrives on the main looper.
        waitFor { balance.text.isNotEmpty() }
        assertEquals("25.50", balance.text.toString())
        assertTrue(activity.findViewById<View>(R.id.addButton).isEnabled)
        // A log entry reads as method, path, " -> " and status. This entry must also hold the
        // quoted word VALIDATE.
        assertTrue(backend.log.any { it.startsWith("PUT /md-creditCard-v1/creditcard/gift-cards -> 200") && "\"VALIDATE\"" in it })
    }

    @Test
    fun onlyTwentyDigitsOrNineteenNotStartingWith88CanBeValidated() {
        val activity = walletWithAddGiftCard()
        val input = activity.findViewById<TextView>(R.id.input_gift_card)
        val validate = activity.findViewById<View>(R.id.button_validate)
        // 19 digits that do not start with 88 enable the button. The same 19 digits starting with
        // 88 disable it, 20 digits starting with 88 enable it again, and 18 digits disable it.
        input.text = "1234567890123456789"
        assertTrue(validate.isEnabled)
        input.text = "8834567890123456789"
        assertFalse(validate.isEnabled)
        input.text = "88345678901234567890"
        assertTrue(validate.isEnabled)
        input.text = "123456789012345678"
        assertFalse(validate.isEnabled)
    }
}
