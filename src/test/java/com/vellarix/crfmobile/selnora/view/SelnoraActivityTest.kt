package com.vellarix.crfmobile.selnora.view

import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AlsavikCallback
import app.account.ClientCallback
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.client.Client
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
import java.util.Collections

/**
 * Giving part of the club cheque to a phone number: the send form, filled in and sent, shows the
 * backend's refusal on the error screen.
 */
@RunWith(AndroidJUnit4::class)
class SelnoraActivityTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** The signed-in customer and their cheque (50.00, at least 10 to give), as the club loads them first. */
    private fun signIn(give: (body: String) -> MockResponse = {
        MockResponse().setResponseCode(400).setBody("""{"code":"F-086","message":"Teléfono no válido"}""")
    }) {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                val body = request.body.readUtf8()
                sent += "${request.method} $path $body"
                return when (path) {
                    "/md-profileClientApp-v1/profileClient/client" -> MockResponse().setBody("""
                        {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
                          "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
                          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
                         "preferences":{},"misDatos":{},"canary":{}}""")
                    "/md-customerLoyalty-v1/AlsavikHUB/alsavikData" -> MockResponse().setBody("""
                        {"check":{"chequeNumber":"CH-77","amountInCents":5000},
                         "checkZum":{"minAmount":10,"maxAgoraAmount":40.0}}""")
                    "/md-customerLoyalty-v1/selnora/give" -> give(body)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.alsavikRepository()
        var client: Client? = null
        component.myAccountManager().getClient(object : ClientCallback.ClientListener {
            override fun onClient(c: Client?) { client = c }
            override fun onFailure(failureType: com.vellarix.crfmobile.base.net.error.FailureType?) {}
        })
        waitFor { client != null }
        var alsavik: Alsavik? = null
        component.alsavikRepository().loadAlsavik("", object : AlsavikCallback.AlsavikListener {
            override fun onAlsavikLoaded(a: Alsavik) { alsavik = a }
        })
        waitFor { alsavik != null }
    }

    @Test
    fun aRefusedGiftShowsTheBackendsMessageOnTheErrorScreen() {
        signIn()
        val activity = Robolectric.buildActivity(SelnoraActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val form = host.childFragmentManager.primaryNavigationFragment as SelnoraSendFragment
        val view = form.requireView()

        view.findViewById<TextView>(R.id.input_phone_text).setText("611222333")
        view.findViewById<TextView>(R.id.input_amount_text).setText("20")
        view.findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked = true
        val send = view.findViewById<android.widget.Button>(R.id.button)
        assertTrue(send.isEnabled)
        send.performClick()

        waitFor { host.navController.currentDestination?.id == R.id.selnoraSendResultErrorFragment }
        assertEquals(R.id.selnoraSendResultErrorFragment, host.navController.currentDestination?.id)
        val error = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("Teléfono no válido", error.findViewById<TextView>(R.id.title_error_conditions).text.toString())
        val give = sent.single { it.startsWith("POST /md-customerLoyalty-v1/selnora/give") }
        assertTrue(give, "\"toPhoneNumber\":\"611222333\"" in give && "\"idCheck\":\"CH-77\"" in give)
    }

    @Test
    fun anAcceptedGiftIsConfirmedWithTheCodeOnTheOtpStep() {
        // The first give (no code yet) is accepted with a transaction; the second carries the code.
        signIn { body -> MockResponse().setBody(if ("\"otp\"" in body) """{"code":"OK"}""" else """{"code":"OK","transactionId":"TX-5"}""") }
        val activity = Robolectric.buildActivity(SelnoraActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val form = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        form.findViewById<TextView>(R.id.input_phone_text).setText("611222333")
        form.findViewById<TextView>(R.id.input_amount_text).setText("20")
        form.findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked = true
        form.findViewById<android.widget.Button>(R.id.button).performClick()

        waitFor { host.navController.currentDestination?.id == R.id.otpCodeValidationFragment }
        val otp = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        otp.findViewById<TextView>(R.id.otp_code).setText("123456")
        otp.findViewById<android.widget.Button>(R.id.check_otp_button).performClick()

        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val confirm = sent.last { it.startsWith("POST /md-customerLoyalty-v1/selnora/give") }
        assertTrue(confirm, "\"otp\":\"123456\"" in confirm && "\"transactionId\":\"TX-5\"" in confirm)
    }
}
