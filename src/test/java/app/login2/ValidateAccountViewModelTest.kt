/*
 * Checks the account-validation view model against a backend that answers only the
 * push-authentication callback. The callback reports pending until the test sets approved, and
 * success after that. The view model is built by hand from the app component's card services,
 * intents are sent directly, and the main looper is drained until the state or an effect changes.
 * The first confirm must show the generic error and send the validation's values; the second,
 * after approval, must emit the effect that goes back.
 */
package app.login2

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card5.CardOnboardingRepository
import app.di.AppComponent
import app.di.BaseApplication
import auth.session.LoginUseCase
import auth.session.SessionRefresher
import backend.BackendStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push validation: until the device approves, confirming shows the error; once it has, the screen goes back. */
@RunWith(AndroidJUnit4::class)
class ValidateAccountViewModelTest {

    /**
     * Bodies of the callback requests and the approval flag, shared between the test thread and
     * the server thread that runs the dispatcher.
     */
    private val bodies = mutableListOf<String>()
    private var approved = false

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    @Test
    fun confirmingBeforeTheDeviceApprovesShowsTheErrorAndAfterwardsGoesBack() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path, or a request without one, gets a 404; the callback's status
                // follows approved.
                if (request.path?.endsWith("mic4sfc/scaAuthenticationCallbackResultSfc") != true) return MockResponse().setResponseCode(404)
                bodies += request.body.readUtf8()
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"response":{"status":"${if (approved) "AUTHENTICATION_SUCCESS" else "AUTHENTICATION_PENDING"}"}}""")
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val cards = CardOnboardingRepository(component.sfcApiService(), component.sfcPreUnificationService())
        val viewModel = ValidateAccountViewModel(SessionRefresher(cards, Dispatchers.IO),
            LoginUseCase(cards, component.getSecureStorage(), Dispatchers.IO))
        // Drains the main looper up to 100 times with 50 ms sleeps in between, about 5 s, and
        // stops early once done holds. It does not fail on its own.
        fun settle(done: () -> Boolean) {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) break
                Thread.sleep(50)
            }
        }

        viewModel.handleIntent(AccountEvent.Validate("VAL", "DEVICE-1", "JS", "TX"))
        viewModel.handleIntent(AccountEvent.Confirm)
        settle { viewModel.state.showGenericError }
        assertTrue(viewModel.state.showGenericError)
        // single requires that the first confirm sends exactly one callback. Its body places
        // DEVICE-1 as the id of the first entry under validate.VAL, and TX as the transaction id,
        // as they were passed to Validate.
        val sent = JsonParser.parseString(bodies.single()).asJsonObject
        assertEquals("DEVICE-1", sent["validate"].asJsonObject["VAL"].asJsonArray[0].asJsonObject["id"].asString)
        assertEquals("TX", sent["transactionId"].asString)

        approved = true
        // The collector starts before the second confirm, and Unconfined runs it at once up to its
        // first suspension, so the effect that confirm emits is not missed.
        val back = CoroutineScope(Dispatchers.Unconfined).async { viewModel.getEffects().first() }
        viewModel.handleIntent(AccountEvent.Confirm)
        settle { back.isCompleted }
        assertTrue(back.isCompleted)
        // back has already completed, so runBlocking only takes its value.
        assertEquals(AccountEffect.NavigateToBack, runBlocking { back.await() })
    }
}
