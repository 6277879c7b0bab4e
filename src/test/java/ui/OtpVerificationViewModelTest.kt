/*
 * Drives the code-check view model against a dispatcher that records every request body and
 * answers success only for one chosen code, with 400 for any other. Submission runs on the IO
 * dispatcher, so settle pumps the main looper and polls until the state leaves loading. The test
 * submits a wrong code, then the right one, and checks each resulting state and the last body
 * sent.
 */
package ui

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session5.RecoveryStepSubmitter

/** Recovery's code check: an accepted code leads to the new password in the answer's transaction; a refused one to the service error. */
@RunWith(AndroidJUnit4::class)
class OtpVerificationViewModelTest {

    private val bodies = mutableListOf<String>()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun viewModel(accepted: String): OtpVerificationViewModel {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                bodies += body
                // A body without verificationCode yields null, which never matches the accepted
                // code, so it gets the 400.
                val code = JsonParser.parseString(body).asJsonObject["verificationCode"]?.asString
                return if (code == accepted) MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"transactionId":"T2","nextStep":"SAVE_NEW_PASSWORD"}""")
                else MockResponse().setResponseCode(400).setBody("""{"code":"OTP_INVALID"}""")
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        return OtpVerificationViewModel(RecoveryStepSubmitter(Dispatchers.IO, component.accountRepository()))
    }

    /**
     * Runs at most 100 rounds of idling the main looper and sleeping 50 ms, about five seconds. It
     * returns whatever state it last saw, so a timeout shows up in the caller's assertion.
     */
    private fun settle(viewModel: OtpVerificationViewModel): Any {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state != OtpLoadingState) break
            Thread.sleep(50)
        }
        return viewModel.state
    }

    @Test
    fun anAcceptedCodeLeadsToTheNewPasswordAndARefusedOneToTheServiceError() {
        val viewModel = viewModel(accepted = "482913")

        viewModel.onIntent(OtpEvent.SubmitCodeEvent("ana@example.com", "T1", "EMAIL", "111111"))
        assertEquals(ServiceNotAvailableErrorState, settle(viewModel))

        viewModel.onIntent(OtpEvent.SubmitCodeEvent("ana@example.com", "T1", "EMAIL", "482913"))
        // The cast fails the test if any other state was reached.
        val target = settle(viewModel) as NewPasswordTarget
        assertEquals("ana@example.com", target.channelValue)
        assertEquals("T2", target.transactionId)
        // The last body is the accepted submission: it carries transaction T1 from the event,
        // while T2 appears only in the answer.
        val sent = JsonParser.parseString(bodies.last()).asJsonObject
        assertEquals("VALIDATE_OTP", sent["step"].asString)
        assertEquals("T1", sent["transactionId"].asString)
        assertEquals("EMAIL", sent["channel"].asString)
    }
}
