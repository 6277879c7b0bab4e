/*
 * Starts WalletActivity directly, without the home. First it writes the client answer into the
 * backend's directory and stores a session token whose data.GR claim matches ACCOUNT_REGISTRATION.
 * The client has two payment cards and one club card. The test polls until the payment list has an
 * adapter, then reads aliases and numbers through the payment-card and club-card adapters.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Looper
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The wallet of a signed-in customer: its payment and club cards come from the backend's client. */
@RunWith(AndroidJUnit4::class)
class WalletActivityTest {

    /**
     * A fresh temporary directory for each test instance. The backend serves whatever files are
     * written under it.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theCardsOfTheBackendsClientAreListed() {
        // The file's path follows the METHOD/path.json layout, so this answers GET
        // /md-profileClientApp-v1/profileClient/client.
        File(dir, "GET/md-profileClientApp-v1/profileClient/client.json").apply { parentFile!!.mkdirs() }.writeText("""
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"p1","marketingId":"m1",
              "creditCardList":[{"creditCardAlias":"a1","pan":"411111******1111","expirationDate":"0927","paymentType":"VISA","cardName":"Mi Visa","otpVerified":true},
                                {"creditCardAlias":"a2","pan":"550000******0004","expirationDate":"1128","paymentType":"MASTERCARD","cardName":"Mi Master","otpVerified":true}],
              "giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],
              "fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        // Only the middle part of the token carries data; the outer parts are the letters h and s.
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")

        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()

        var payCards: RecyclerView? = null
        // Up to 100 rounds of idling the main looper and sleeping 100 ms. If the list or its
        // adapter never appears, the test fails at the cast below.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            payCards = activity.findViewById(R.id.wallet_cards_pay_recycler)
            if (payCards?.adapter != null) break
            Thread.sleep(100)
        }
        // The two payment cards, the PASS information entry (the customer has no PASS card) and the add-card entry.
        val payAdapter = payCards!!.adapter as app.wallet.ui.PaymentCardAdapter
        // Positions 0 and 1 must hold the two cards, in the order of creditCardList.
        assertEquals(listOf("a1", "a2"), (0 until 2).map { payAdapter.getCard(it).aliasId })
        assertEquals(4, payAdapter.itemCount)
        // The club list gets no wait of its own; it is read once the payment list is bound.
        val clubCards = activity.findViewById<RecyclerView>(R.id.wallet_cards_club_recycler).adapter as ui.clubcard.ClubCardListAdapter
        assertEquals(listOf("9400000000011"), (0 until clubCards.itemCount).map { clubCards.getCard(it).number })
    }
}
