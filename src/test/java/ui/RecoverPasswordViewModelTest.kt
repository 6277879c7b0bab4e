/*
 * Tests the recovery view model against a dispatcher that serves only the recoverPassword path,
 * records bodies in order and picks each answer by the body's step field. Each intent's request
 * runs on the IO dispatcher, and settle pumps the main looper until a predicate accepts the state.
 * The tests cover the e-mail step returning channels, the channel step returning details, a 500
 * ending in the service error state, and a repeated e-mail starting again from the first step.
 */
package ui

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.ui.components.DeliveryChannel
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

/** Password recovery: the e-mail gives the delivery channels, a channel sends the code; a failing service ends in its error state. */
@RunWith(AndroidJUnit4::class)
class RecoverPasswordViewModelTest {

    private val bodies = mutableListOf<String>()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun viewModel(answer: (step: String) -> MockResponse): RecoverPasswordViewModel {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Other paths get a 404 and are not recorded, so bodies holds only recovery steps,
                // indexed in the order they were sent.
                if (request.path != "/md-profileClientApp-v1/anonymous/recoverPassword") return MockResponse().setResponseCode(404)
                val body = request.body.readUtf8()
                bodies += body
                // The answer lambda sees only the step name, for example RECOVER_PASSWORD on the
                // first request and SELECT_CHANNEL on the second.
                return answer(JsonParser.parseString(body).asJsonObject["step"].asString)
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        return RecoverPasswordViewModel(RecoveryStepSubmitter(Dispatchers.IO, component.accountRepository()))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Runs up to 100 rounds of idling the main looper and sleeping 50 ms. It returns the last
     * state even if done never held, leaving the failure to the caller's cast or assertion.
     */
    private fun settle(viewModel: RecoverPasswordViewModel, done: (Any) -> Boolean): Any {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.state)) break
            Thread.sleep(50)
        }
        return viewModel.state
    }

    @Test
    fun theEmailGivesTheChannelsAndTheChosenChannelSendsTheCode() {
        // RECOVER_PASSWORD answers with two channels, and any other step gets the SMS channel back
        // as the one selected.
        val viewModel = viewModel { step ->
            when (step) {
                "RECOVER_PASSWORD" -> json("""{"transactionId":"T1","nextStep":"SELECT_CHANNEL",
                    "channels":[{"channel":"SMS","data":"*****321"},{"channel":"EMAIL","data":"a***@example.com"}]}""")
                else -> json("""{"transactionId":"T1","channelSelected":{"channel":"SMS","data":"*****321"}}""")
            }
        }

        viewModel.handleIntent(RecoverPasswordIntent.EmailInput("ana@example.com"))
        val channels = settle(viewModel) { it is ChannelList } as ChannelList
        // Titles come from each channel's masked data and types from its channel name, in the
        // order the answer lists them.
        assertEquals(listOf("*****321", "a***@example.com"), channels.channels.map { it.title })
        assertEquals(listOf(DeliveryChannel.SMS, DeliveryChannel.EMAIL), channels.channels.map { it.type })

        viewModel.handleIntent(RecoverPasswordIntent.RequestCode("SMS"))
        val sent = settle(viewModel) { it is ChannelDetails } as ChannelDetails
        assertEquals("*****321", sent.channelValue)
        assertEquals("T1", sent.transactionId)
        assertEquals("SMS", sent.channel)
        // The second step goes on from the step and transaction the first answer gave.
        val second = JsonParser.parseString(bodies[1]).asJsonObject
        assertEquals("SELECT_CHANNEL", second["step"].asString)
        assertEquals("ana@example.com", second["email"].asString)
        assertEquals("T1", second["transactionId"].asString)
        assertEquals("SMS", second["channel"].asString)
    }

    @Test
    fun aFailingServiceEndsInTheServiceErrorState() {
        // Every step gets a 500, so the very first request fails.
        val viewModel = viewModel { MockResponse().setResponseCode(500) }

        viewModel.handleIntent(RecoverPasswordIntent.EmailInput("ana@example.com"))

        assertEquals(ServiceNotAvailableState, settle(viewModel) { it == ServiceNotAvailableState })
    }

    @Test
    fun theEmailSentAgainAsksForTheChannelsFromTheFirstStep() {
        // Only the first step is answered and any other step gets a 500, so channels come back
        // only if the repeated e-mail is sent as RECOVER_PASSWORD again.
        val viewModel = viewModel { step ->
            when (step) {
                "RECOVER_PASSWORD" -> json("""{"transactionId":"T1","nextStep":"SELECT_CHANNEL",
                    "channels":[{"channel":"SMS","data":"*****321"}]}""")
                else -> MockResponse().setResponseCode(500)
            }
        }
        viewModel.handleIntent(RecoverPasswordIntent.EmailInput("ana@example.com"))
        val first = settle(viewModel) { it is ChannelList }

        // The channel sheet shown anew (its screen recreated) sends the e-mail again: the channels come back.
        viewModel.handleIntent(RecoverPasswordIntent.EmailInput("ana@example.com"))
        // Waits for a state object other than the first by identity, so a new list counts even if
        // it holds the same channels.
        val again = settle(viewModel) { it !== first }
        assertEquals("RECOVER_PASSWORD", JsonParser.parseString(bodies[1]).asJsonObject["step"].asString)
        assertEquals(listOf("*****321"), (again as ChannelList).channels.map { it.title })
    }
}
