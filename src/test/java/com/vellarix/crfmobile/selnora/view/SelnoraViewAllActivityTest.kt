package com.vellarix.crfmobile.selnora.view

import android.os.Looper
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The cheques a customer with no favourite store was given, from the backend's club data. */
@RunWith(AndroidJUnit4::class)
class SelnoraViewAllActivityTest {

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    @Test
    fun theGivenChequesAreListedWithTheirAmountAndSender() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/md-profileClientApp-v1/profileClient/client" -> MockResponse().setBody("""
                    {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
                      "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
                      "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
                     "preferences":{},"misDatos":{},"canary":{}}""")
                "/md-customerLoyalty-v1/AlsavikHUB/alsavikData" -> MockResponse().setBody("""
                    {"checkZum":{"minAmount":10,"receivedChequeZums":[
                      {"amountInCents":1250,"checkState":"A","givenByUserName":"Luis","idSubcheck":"S1"},
                      {"amountInCents":500,"checkState":"P","givenByUserName":"Eva","idSubcheck":"S2"}]}}""")
                else -> MockResponse().setResponseCode(404)
            }
        })
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")

        val activity = Robolectric.buildActivity(SelnoraViewAllActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.adapter)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ComponentSelnoraCard>(R.id.card)
        assertEquals("12,50", first.binding.amount.text.toString())
        assertEquals("Luis", first.binding.sender.text.toString())
    }
}
