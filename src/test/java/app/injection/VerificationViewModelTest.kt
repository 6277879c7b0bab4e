package app.injection

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card5.CardOnboardingRepository
import app.di.AppComponent
import app.di.BaseApplication
import auth.session.RegisterUseCase
import auth.session.SessionRefresher
import backend.BackendStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session5.GetProfileUseCase
import session5.SessionTokenLoader

/** The SMS code step: only six digits are sent, a refused code shows the invalid-code error, three new codes at most. */
@RunWith(AndroidJUnit4::class)
class VerificationViewModelTest {

    /**
     * Holds every code-check body; the tests check it with isEmpty, single and isNotEmpty.
     */
    private val codeBodies = mutableListOf<String>()
    /**
     * Counts new-code requests; the nth answer names its unit VALn with id IDn, so later bodies
     * show which answer was used.
     */
    private var motorCalls = 0
    /**
     * Only a body containing this code is answered with AUTHENTICATION_SUCCESS.
     */
    private var accepted = "000000"

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun viewModel(): VerificationViewModel {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                return when {
                    path.endsWith("mic4sfc/scaAuthenticationOtpSfc") -> {
                        val body = request.body.readUtf8()
                        codeBodies += body
                        // For example, a body with "123456" gets AUTHENTICATION_FAILED.
                        json("""{"response":{"status":"${if (body.contains(accepted)) "AUTHENTICATION_SUCCESS" else "AUTHENTICATION_FAILED"}"}}""")
                    }
                    path.endsWith("mic4sfc/scaMotorSfc") -> {
                        motorCalls++
                        json("""{"transactionId":"TX","jsessionSCA":"JS","state":"OK","typeAuth":"1",
                            "validationUnits":[{"VAL$motorCalls":[{"id":"ID$motorCalls"}]}]}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val cards = CardOnboardingRepository(component.sfcApiService(), component.sfcPreUnificationService())
        return VerificationViewModel(
            GetProfileUseCase(component.accountRepository(), SessionTokenLoader(component.accountRepository(), Dispatchers.IO), Dispatchers.IO),
            SessionRefresher(cards, Dispatchers.IO),
            RegisterUseCase(cards, component.getSecureStorage(), Dispatchers.IO),
        )
    }

    /**
     * Returns the state once done holds or after about 5 s; settle { false } simply waits the
     * whole time.
     */
    private fun settle(viewModel: VerificationViewModel, done: (UiState) -> Boolean): UiState {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.state)) break
            Thread.sleep(50)
        }
        return viewModel.state
    }

    @Test
    fun onlySixDigitsAreSentAndARefusedCodeShowsTheInvalidCodeError() {
        val viewModel = viewModel()
        viewModel.handleIntent(VerificationIntent.ValidateSuccessIntent("VAL", "ID", "JS", "TX"))
        settle(viewModel) { it.showCountDown }

        viewModel.handleIntent(VerificationIntent.SubmitCodeIntent("12345"))
        // Five digits stay in the text field and nothing is sent to the server.
        assertEquals("12345", settle(viewModel) { false }.textInput)
        assertTrue(codeBodies.isEmpty())

        viewModel.handleIntent(VerificationIntent.SubmitCodeIntent("123456"))
        val refused = settle(viewModel) { it.showNotValidError }
        assertTrue(refused.showNotValidError)
        assertFalse(refused.loading)
        // The body carries the code together with the validation, transaction and session given in
        // ValidateSuccessIntent.
        assertTrue(codeBodies.single().let { it.contains("123456") && it.contains("\"VAL\"") && it.contains("\"TX\"") && it.contains("\"JS\"") })

        // The async runs at once on the calling thread, so it is already waiting on effects when
        // the accepted code is submitted.
        val navigation = CoroutineScope(Dispatchers.Unconfined).async { viewModel.effects.first() }
        viewModel.handleIntent(VerificationIntent.SubmitCodeIntent(accepted))
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (navigation.isCompleted) break
            Thread.sleep(50)
        }
        assertTrue(navigation.isCompleted)
        // The job has completed by now, so runBlocking only fetches the first effect.
        assertEquals(NavigationEvent.NavigateToBack, runBlocking { navigation.await() })
    }

    @Test
    fun aFourthNewCodeIsRefusedWithTheTriesError() {
        val viewModel = viewModel()
        viewModel.handleIntent(VerificationIntent.ValidateSuccessIntent("VAL", "ID", "JS", "TX"))
        settle(viewModel) { it.showCountDown }

        repeat(3) { n ->
            viewModel.handleIntent(VerificationIntent.SendNewCodeClickedIntent)
            // Each of the three requests reaches the server, which the call count shows.
            settle(viewModel) { motorCalls == n + 1 }
            // The answer reaches the view model on the main thread after the server counted the call.
            repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            assertFalse(viewModel.state.showTriesError)
        }
        // The fourth request shows the tries error and makes no server call, so the count stays at
        // 3.
        viewModel.handleIntent(VerificationIntent.SendNewCodeClickedIntent)
        val refused = settle(viewModel) { it.showTriesError }
        assertTrue(refused.showTriesError)
        assertEquals(3, motorCalls)

        // A code typed now carries the validation and id of the last new code.
        viewModel.handleIntent(VerificationIntent.SubmitCodeIntent("654321"))
        settle(viewModel) { codeBodies.isNotEmpty() }
        // The third answer's VAL3 and ID3 replace the unit from ValidateSuccessIntent.
        assertTrue(codeBodies.single().let { it.contains("\"VAL3\"") && it.contains("ID3") })
    }
}
