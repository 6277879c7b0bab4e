/*
 * Exercises SelnoraAmountPresenter against BackendStandIn. presenter() serves three routes: the
 * client profile, the loyalty data holding the cheque and its limits, and the give call. It also
 * stores a session token and loads first the client and then the loyalty data through the app
 * component. Only after that does it build the presenter on a GiveSelnoraUseCase over the remote
 * repository. Screen records every view call as one line of text. Form tests read those lines
 * right after each setter, while send tests poll with waitFor until a receipt or error line
 * appears. Every request is logged in sent together with its body.
 */
package app.selnora

import alsavik.usecase.GiveSelnoraUseCase
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AlsavikCallback
import app.account.ClientCallback
import app.di.AppComponent
import app.loyalty.SelnoraRepositoryImpl
import app.payment.view.PaymentStatusView
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.client.Client
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * Giving part of the club cheque to a phone number (Selnora): the form's rules and the backend's
 * validation answer, OK (on to the OTP step) or an error code.
 */
@RunWith(AndroidJUnit4::class)
class SelnoraAmountPresenterTest {

    /**
     * Synchronized because the dispatcher appends from the server's thread while the test reads
     * the list.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Answers 404 until a test sets it. It is read as each give request arrives, so a test must
     * set it before sendSelnora.
     */
    private var giveAnswer = MockResponse().setResponseCode(404)
    /**
     * Interpolated into the loyalty answer whenever that answer is served. A test changes it
     * before calling presenter().
     */
    private var cheque = """{"chequeNumber":"CH-77","amountInCents":5000}"""

    /**
     * Stops serving after each test, so the next presenter() call installs a fresh dispatcher.
     */
    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /** What the screen was told, in order. */
    private class Screen : PaymentStatusView {
        val calls = mutableListOf<String>()
        override fun showTransferReceipt(amount: Double, phoneNumber: String, profileId: String, chequeNumber: String,
                                         transactionID: String, amountType: String) {
            calls += "receipt $amount $phoneNumber $profileId $chequeNumber $transactionID $amountType"
        }
        override fun showProgress(progress: Int) { calls += "progress $progress" }
        // showPaymentState is logged as "phone", showStatusStep as "amount" and setProcessing as
        // "send", matching the form field each reports in the tests below.
        override fun showPaymentState(state: Int) { calls += "phone $state" }
        override fun showStatusStep(state: Int) { calls += "amount $state" }
        override fun setProcessing(status: Boolean) { calls += "send $status" }
        override fun showErrorCode(koCode: String?) { calls += "error $koCode" }
        override fun showAmount(amount: String, showAllDigit: Boolean) { calls += "shown $amount" }
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showFailure(failureType: com.vellarix.crfmobile.base.net.error.FailureType) { calls += "failure $failureType" }
    }

    private fun presenter(screen: Screen): SelnoraAmountPresenter {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Routing uses the encoded path only, so a query string does not affect the match.
                val path = request.requestUrl!!.encodedPath
                // Reading the body consumes it, so each request's body is logged once, here.
                sent += "${request.method} $path ${request.body.readUtf8()}"
                return when (path) {
                    "/md-profileClientApp-v1/profileClient/client" -> MockResponse().setBody("""
                        {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
                          "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
                          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
                         "preferences":{},"misDatos":{},"canary":{}}""")
                    "/md-customerLoyalty-v1/AlsavikHUB/alsavikData" -> MockResponse().setBody("""
                        {"check":$cheque,
                         "checkZum":{"minAmount":10,"maxAgoraAmount":40.0}}""")
                    "/md-customerLoyalty-v1/selnora/give" -> giveAnswer
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        // The token has three dot-separated parts, with the URL-safe, unwrapped Base64 of a small
        // JSON object in the middle.
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.alsavikRepository() // its customer repository hears the client the manager loads
        var client: Client? = null
        // The client is loaded and waited for first, then the loyalty data. The presenter is built
        // only after both have arrived, and its totalAmount of 50 comes from the cheque served
        // here.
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

        // The use case runs on Dispatchers.IO, so the give call happens off the main thread and
        // the send tests must poll.
        val presenter = SelnoraAmountPresenter(
            GiveSelnoraUseCase(SelnoraRepositoryImpl(component.carrefourApi()), Dispatchers.IO),
            component.alsavikRepository())
        val owner = object : LifecycleOwner {
            // Set straight to RESUMED. createUnsafe avoids the main-thread assertion.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        presenter.attach(screen, owner.lifecycle)
        // Called before any amount is set. The tests below rely on the 10 minimum and 40 maximum
        // from checkZum.
        presenter.loadCheckZum()
        return presenter
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of idling followed by a 100 ms sleep, about ten seconds. It returns
        // silently on timeout, so the following assertion reports the failure.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * A sendable form: a nine-digit phone, an amount of 20 within 10..40, and the conditions
     * accepted.
     */
    private fun fillForm(presenter: SelnoraAmountPresenter) {
        presenter.setPhoneNumber("611222333")
        presenter.setAmountText("20", true)
        presenter.setAccepted(true)
    }

    @Test
    fun theFormIsSendableOnlyWithANineDigitPhoneAnAmountInRangeAndTheConditionsAccepted() {
        val screen = Screen()
        val presenter = presenter(screen)
        // The cheque holds 50.00 (5000 cents) and at least 10 must be given.
        assertEquals(50.0, presenter.totalAmount, 0.0)

        presenter.setPhoneNumber("61122")
        // A number that is too short gives phone state 0, and the form stays unsendable.
        assertEquals(listOf("phone 0", "send false"), screen.calls.takeLast(2))
        presenter.setPhoneNumber("61122233a")
        // A non-digit gives -1. The state is the second-to-last line because a send line follows
        // it.
        assertEquals("phone -1", screen.calls[screen.calls.size - 2])
        presenter.setPhoneNumber("611222333")
        assertEquals("phone 1", screen.calls[screen.calls.size - 2])

        presenter.setAmountText("5", true)
        // 5 is below the 10 minimum, so the amount state is -1.
        assertTrue("amount -1" in screen.calls)
        // Above the most one may give (40), the amount is capped to it: in range, 75% of 10..50.
        screen.calls.clear()
        presenter.setAmountText("45", true)
        // 45 is capped to 40, and (40 - 10) / (50 - 10) = 0.75 gives progress 75. The amount is
        // shown with a comma decimal and a euro sign.
        assertEquals(listOf("amount 1", "progress 75", "shown 40,00€", "send false"), screen.calls)

        presenter.setAccepted(true)
        assertEquals("send true", screen.calls.last())
    }

    @Test
    fun anOkAnswerGoesOnToTheOtpStepWithTheTransaction() {
        giveAnswer = MockResponse().setBody("""{"code":"OK","transactionId":"T-9"}""")
        val screen = Screen()
        val presenter = presenter(screen)
        fillForm(presenter)

        presenter.sendSelnora()
        waitFor { screen.calls.any { it.startsWith("receipt") } }

        // The receipt holds amount 20.0, the phone, the CLUB fidelity card number from the client
        // answer as profile id, the cheque number, the answer's transaction id and the type
        // partial_amount.
        assertEquals("receipt 20.0 611222333 9400000000011 CH-77 T-9 partial_amount", screen.calls.last())
        val give = sent.single { it.startsWith("POST /md-customerLoyalty-v1/selnora/give") }
        // The give call is a VALIDATE action from the club card to the typed phone for this
        // cheque.
        assertTrue(give, "\"action\":\"VALIDATE\"" in give && "\"toPhoneNumber\":\"611222333\"" in give
                && "\"fromIdClub\":\"9400000000011\"" in give && "\"idCheck\":\"CH-77\"" in give)
    }

    @Test
    fun anErrorAnswerShowsTheBackendsMessage() {
        giveAnswer = MockResponse().setResponseCode(400).setBody("""{"code":"F-086","message":"Teléfono no válido"}""")
        val screen = Screen()
        val presenter = presenter(screen)
        fillForm(presenter)

        presenter.sendSelnora()
        waitFor { screen.calls.any { it.startsWith("error") } }

        // The answer's message, not its code, reaches showErrorCode.
        assertEquals("error Teléfono no válido", screen.calls.last())
    }

    @Test
    fun aGiveRequestThatGetsNoAnswerShowsTheServiceError() {
        // The connection drops before any answer, so there is no message and showErrorCode gets an
        // empty text.
        giveAnswer = MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START)
        val screen = Screen()
        val presenter = presenter(screen)
        fillForm(presenter)

        presenter.sendSelnora()
        waitFor { screen.calls.any { it.startsWith("error") } }

        assertEquals("error ", screen.calls.last())
    }

    @Test
    fun aChequeOfTheLeastAmountTakesATypedAmount() {
        // The cheque holds just the least one may give (10.00), so the slider's range is empty.
        cheque = """{"chequeNumber":"CH-77","amountInCents":1000}"""
        val screen = Screen()
        val presenter = presenter(screen)

        presenter.setAmountText("10", true)

        // The range 10..10 has no width, yet progress is reported as 0 and the typed amount is
        // still shown as 10,00€.
        assertEquals(listOf("progress 0", "shown 10,00€"), screen.calls.filter { it.startsWith("progress") || it.startsWith("shown") })
    }
}
