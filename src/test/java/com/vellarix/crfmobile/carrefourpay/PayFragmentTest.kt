package com.vellarix.crfmobile.carrefourpay

import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.carrefourpay.view.GiftCardFragment
import com.vellarix.crfmobile.carrefourpay.view.PayFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The in-store pay screen's gift cards (the screen as its entry opens it: InStorePayTest).
 */
@RunWith(AndroidJUnit4::class)
class PayFragmentTest {

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /** The gift card switch opens the picker; the card chosen there, with its whole balance, goes to the payment. */
    @Test
    fun theGiftCardChosenOnThePickerGoesToThePayment() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/md-profileClientApp-v1/profileClient/client" -> MockResponse().setBody("""
                    {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
                      "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],
                      "giftCardList":[{"cardId":"GC1","balance":"25.0"}],
                      "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[],
                      "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}},
                     "preferences":{"favouriteMall":{"mallId":"M7","name":"Hiper Centro","mallType":"HIPER"}},"misDatos":{},"canary":{}}""")
                "/md-customerLoyalty-v1/AlsavikHUB/alsavikData" -> MockResponse().setBody("""{"coupons":[]}""")
                else -> MockResponse().setResponseCode(404)
            }
        })
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        val activity = Robolectric.buildActivity(CarrefourPayActivity::class.java).setup().get()
        val pay = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PayFragment
        waitFor { pay.binding.fastPaymentClubCardComponent.binding.subtitle.text.toString().ifEmpty { null } }

        pay.binding.giftCardPaymentComponentSwitch.setChecked(true)
        val picker = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is GiftCardFragment && it.view != null } as GiftCardFragment? }
        val cards = picker.binding.recycler
        cards.measure(0, 0)
        cards.layout(0, 0, 1000, 2000)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cb_gc).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("25,00 €", picker.binding.textTotalPrice.text.toString())

        picker.binding.buttonSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("GC1" to "25.0"), pay.presenter.getGiftCards().map { it.cardCode to it.cardAmount })
        assertTrue(activity.supportFragmentManager.fragments.none { it is GiftCardFragment })
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
