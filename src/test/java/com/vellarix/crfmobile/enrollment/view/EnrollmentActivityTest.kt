/*
 * Runs EnrollmentActivity against a MockWebServer Dispatcher passed to BackendStandIn.serve. The
 * dispatcher records each request as "METHOD path body" in sent and answers only the urlOGONE
 * path. Choosing the pass card must replace EnrollmentInfoFragment with EnrollmentUrlFragment in
 * content_frame, and the fragment's WebView loads the urlOGONE from the answer. Back then shows an
 * AlertDialog whose negative button finishes the activity with RESULT_CANCELED.
 */
package com.vellarix.crfmobile.enrollment.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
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
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/**
 * Adding a payment card from the wallet: the card type is chosen, the backend opens the
 * provider's card form for it, and leaving half way ends the enrollment without a card.
 */
@RunWith(AndroidJUnit4::class)
class EnrollmentActivityTest {

    /**
     * Synchronized, because the dispatcher appends on the server's thread while the test reads on
     * the main thread.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * Stops serving so the dispatcher does not outlive the test.
     */
    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /**
     * Up to 100 rounds of idling and checking with 100 ms sleeps, about 10 s. When time runs out
     * it returns without failing, and the cast that follows then throws.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun aChosenPassCardOpensTheProvidersFormAndLeavingEndsWithoutACard() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out any query string, so the comparison below sees only the
                // path.
                val path = request.requestUrl!!.encodedPath
                // readUtf8 consumes the body, so it is read only here.
                sent += "${request.method} $path ${request.body.readUtf8()}"
                // Only this path is answered; every other request gets a 404.
                return if (path == "/md-creditCard-v1/creditcard/urlOGONE") MockResponse().setBody(
                    """{"next":"SHOW_TOKENIZATION_FORM","transactionId":"T-1","typeCard":"PASS","urlOGONE":"https://pay.example/registrar-tarjeta"}""")
                else MockResponse().setResponseCode(404)
            }
        })
        val controller = Robolectric.buildActivity(EnrollmentActivity::class.java).setup()
        val activity = controller.get()
        // Idles so the first step's fragment is attached before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The first step: the choice of card type.
        val choice = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as EnrollmentInfoFragment
        // Clicks the pass button's inner content view.
        choice.binding.passButton.mContent.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is EnrollmentUrlFragment }

        val form = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as EnrollmentUrlFragment
        assertEquals("https://pay.example/registrar-tarjeta", shadowOf(form.binding.stepCardWebview).lastLoadedUrl)
        // single requires exactly one request to urlOGONE.
        val request = sent.single { it.contains("/urlOGONE") }
        // It must be a POST whose body has next GET_OGONE_URL; the answer's next is
        // SHOW_TOKENIZATION_FORM.
        assertTrue(request, request.startsWith("POST /md-creditCard-v1/creditcard/urlOGONE") && "\"next\":\"GET_OGONE_URL\"" in request)

        // Back asks first; leaving ends the enrollment with no card added.
        activity.onBackPressedDispatcher.onBackPressed()
        // The confirmation raised by back.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the work posted by the click so the activity finishes.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
