/*
 * Builds PaymentConfirmationActivity from an intent that carries a PaymentConfirmation extra, then
 * reads the title and subtitle views back. The helper open fills the type, title, message and both
 * poll fields, so each test changes only the type or the poll id. Tests that pass the same server
 * texts can then compare what the screen does with them. A MockWebServer is handed to the
 * LocalServer rule, which wraps each test.
 */
package com.vellarix.crfmobile.ticket.view

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PaymentConfirmation
import extras.ExtraKey
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.LocalServer

/** The confirmation a closed payment's notification opens: only a rejected payment shows the server's texts. */
@RunWith(AndroidJUnit4::class)
class PaymentConfirmationActivityTest {

    private val server = MockWebServer()

    @get:Rule
    val local = LocalServer(server)

    /**
     * Both pollId and pollUUID get the same value. With the empty default, the first two tests
     * leave both poll fields empty strings.
     */
    private fun open(type: String, title: String, message: String, pollId: String = ""): PaymentConfirmationActivity {
        val confirmation = PaymentConfirmation().also { it.type = type; it.title = title; it.message = message; it.pollId = pollId; it.pollUUID = pollId }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentConfirmationActivity::class.java)
            .putExtra(ExtraKey.PAYMENT_CONFIRMATION.value(), confirmation)
        // setup() runs the activity through create, start and resume, so the views are filled
        // before the test reads them.
        return Robolectric.buildActivity(PaymentConfirmationActivity::class.java, intent).setup().get()
    }

    /**
     * The view with this id is cast to TextView, so it must be a TextView.
     */
    private fun PaymentConfirmationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aRejectedPaymentShowsTheTextTheServerSent() {
        val screen = open("PAY_CLOSE_CONFIRMATION_ERROR", "Pago rechazado", "La tarjeta no tiene saldo")

        assertEquals("Pago rechazado", screen.text(R.id.payment_confirmation_title))
        assertEquals("La tarjeta no tiene saldo", screen.text(R.id.payment_confirmation_subtitle))
    }

    @Test
    fun aRefuelConfirmationShowsItsOwnTexts() {
        // This test passes the same server title and message as the rejected case. The refuel type
        // must still show the app's refuel strings, so the texts in the extra do not reach the
        // screen for this type.
        val screen = open("REFUELING_CLOSE_CONFIRMATION", "Pago rechazado", "La tarjeta no tiene saldo")

        assertEquals(screen.getString(R.string.payment_confirmation_refuel_title), screen.text(R.id.payment_confirmation_title))
        assertEquals(screen.getString(R.string.payment_confirmation_refuel_subtitle), screen.text(R.id.payment_confirmation_subtitle))
    }

    @Test
    fun aConfirmationWithAPollOpensWithItsTexts() {
        // Same type and texts as the rejected case, plus a poll id. The screen must still open and
        // show the server's title.
        val screen = open("PAY_CLOSE_CONFIRMATION_ERROR", "Pago rechazado", "La tarjeta no tiene saldo", pollId = "poll-1")

        assertEquals("Pago rechazado", screen.text(R.id.payment_confirmation_title))
    }
}
