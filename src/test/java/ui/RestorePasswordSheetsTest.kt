/*
 * Drives the login's restore-password flow in a Robolectric activity that hosts a NavHost with the
 * login placeholder and three recovery destinations. A MockWebServer dispatcher answers each
 * recoverPassword POST according to the request's JSON "step" field. Each test must call
 * openChannelSheet first: it installs the dispatcher, builds the activity into controller and
 * navigates to the channel sheet, and close() later tears both down. Every request body is
 * collected in bodies, which the first test checks step by step and waitFor prints when a text
 * never appears.
 */
package ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material.Text
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.theme.ProvideAppTheme
import backend.BackendStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import login.BaseFragment4 as LoginRoute
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import session5.RecoveryStepSubmitter

/** The SFC login's restore-password sheets: channel for the e-mail, the code, the new password twice; saving closes the sheet. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class RestorePasswordSheetsTest {

    /**
     * An empty rule starts no activity of its own; it finds the content that openChannelSheet sets
     * on the Robolectric-built activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every recoverPassword body in arrival order, appended from the server's dispatch thread.
     */
    private val bodies = mutableListOf<String>()
    /**
     * Assigned only by openChannelSheet; if a test never calls it, reading this lateinit in
     * close() throws.
     */
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun close() {
        // Destroying before draining the main looper lets the teardown work posted by the
        // lifecycle run; stopServing then makes any later request answer 404.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BackendStandIn.stopServing()
    }

    /**
     * No response code is set, so MockResponse answers with its default 200.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Polls at most 100 rounds 50 ms apart. Each round idles the paused main looper so that posted
     * UI work runs, and the sleep gives answers on IO threads time to land. Matching is by
     * substring and ignores case.
     */
    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        throw AssertionError("'$text' not shown; sent $bodies")
    }

    /** The login's graph as it holds the sheets: each a destination with its own view model; opens the channel sheet. */
    private fun openChannelSheet(answer: (step: String) -> MockResponse) {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path gets 404 and is not recorded in bodies.
                if (request.path != "/md-profileClientApp-v1/anonymous/recoverPassword") return MockResponse().setResponseCode(404)
                val body = request.body.readUtf8()
                bodies += body
                // The answer is chosen by the "step" value, for example "SELECT_CHANNEL".
                return answer(JsonParser.parseString(body).asJsonObject["step"].asString)
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Each call builds a fresh RecoveryStepSubmitter, so every destination's view model gets
        // its own, all on the app's single accountRepository.
        fun steps() = RecoveryStepSubmitter(Dispatchers.IO, component.accountRepository())
        // Assigned during composition; it is only read at the navigate call, after the looper has
        // composed the first frame.
        lateinit var nav: NavHostController
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProvideAppTheme {
                nav = rememberNavController()
                // With no transitions, a destination swap completes on one idle, without animation
                // frames.
                NavHost(nav, startDestination = LoginRoute.LoginNavGraphLogin.key,
                    enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    composable(LoginRoute.LoginNavGraphLogin.key) { Text("Login form") }
                    composable(LoginRoute.LoginNavGraphMethod.key) { entry ->
                        OtpBottomSheet(viewModel { RecoverPasswordViewModel(steps()) }, entry.arguments!!.getString("EMAIL")!!, nav) {}
                    }
                    composable(LoginRoute.LoginNavGraphOtp.key) { entry ->
                        val args = entry.arguments!!
                        // The OTP screen needs all four arguments that the channel sheet passes
                        // when it navigates here.
                        OtpScreen(viewModel { OtpVerificationViewModel(steps()) }, args.getString("CHANNEL_VALUE")!!,
                            args.getString("MASKED_CHANNEL")!!, args.getString("TRANSACTION_ID")!!, args.getString("CHANNEL")!!, nav) {}
                    }
                    composable(LoginRoute.LoginNavGraphNewPassword.key) { entry ->
                        val args = entry.arguments!!
                        restorePasswordScreen(viewModel { ResetPasswordViewModel(steps()) }, nav,
                            args.getString("CHANNEL")!!, args.getString("TRANSACTION_ID")!!) {}
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(LoginRoute.LoginNavGraphMethod.key.replace("{EMAIL}", "ana@example.com"))
    }

    @Test
    fun theChannelTheCodeAndTheNewPasswordRestoreThePassword() {
        // RECOVER_PASSWORD offers SMS and EMAIL under T1, SELECT_CHANNEL confirms SMS,
        // VALIDATE_OTP switches to T2, and the else branch answers SAVE_NEW_PASSWORD.
        openChannelSheet { step ->
            when (step) {
                "RECOVER_PASSWORD" -> json("""{"transactionId":"T1","nextStep":"SELECT_CHANNEL",
                    "channels":[{"channel":"SMS","data":"*****321"},{"channel":"EMAIL","data":"a***@example.com"}]}""")
                "SELECT_CHANNEL" -> json("""{"transactionId":"T1","channelSelected":{"channel":"SMS","data":"*****321"}}""")
                "VALIDATE_OTP" -> json("""{"transactionId":"T2"}""")
                else -> json("""{"transactionId":"T2","message":"OK"}""")
            }
        }
        waitFor("*****321")
        // Until a channel is picked, sending stays disabled.
        compose.onNodeWithText("Send code", ignoreCase = true).assertIsNotEnabled()
        compose.onNodeWithText("*****321").performClick()
        compose.onNodeWithText("Send code", ignoreCase = true).assertIsEnabled().performClick()

        // The prompt combines the channel and the masked value from the SELECT_CHANNEL answer.
        waitFor("Enter the code sent by SMS to *****321")
        // onNode requires exactly one editable field on the OTP screen.
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        compose.onNodeWithText("Confirm", ignoreCase = true).performClick()

        waitFor("Repeat password")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Clave#2024x")
        // The repeat field is typed one character short, "Clave#2024" against "Clave#2024x".
        fields[1].performTextInput("Clave#2024")
        // The two entries differ: nothing can be saved yet.
        compose.onNodeWithText("Save password", ignoreCase = true).assertIsNotEnabled()
        // performTextInput appends, so the repeat field becomes "Clave#2024x" and now matches.
        fields[1].performTextInput("x")
        compose.onNodeWithText("Save password", ignoreCase = true).assertIsEnabled().performClick()

        // The saved password closes the sheet.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // This is the same polling as waitFor, but it waits for the text to disappear instead.
            if (compose.onAllNodesWithText("Repeat password").fetchSemanticsNodes().isEmpty()) break
            Thread.sleep(50)
        }
        compose.onNodeWithText("Repeat password").assertDoesNotExist()
        val steps = bodies.map { JsonParser.parseString(it).asJsonObject }
        // Exactly four requests, in this order, with no repeats.
        assertEquals(listOf("RECOVER_PASSWORD", "SELECT_CHANNEL", "VALIDATE_OTP", "SAVE_NEW_PASSWORD"), steps.map { it["step"].asString })
        assertEquals("SMS", steps[1]["channel"].asString)
        assertEquals("123456", steps[2]["verificationCode"].asString)
        assertEquals("ana@example.com", steps[3]["email"].asString)
        // The save carries T2, the transaction from the VALIDATE_OTP answer, not the T1 from the
        // first step.
        assertEquals("T2", steps[3]["transactionId"].asString)
        assertEquals("Clave#2024x", steps[3]["newPassword"].asString)
    }

    @Test
    fun aRecoveryTheServiceRefusesShowsTheServiceError() {
        // Every step, including the first RECOVER_PASSWORD, answers 500.
        openChannelSheet { MockResponse().setResponseCode(500) }

        waitFor("Service not available")
        // Since no channel was ever listed, none can be picked, and sending stays disabled.
        compose.onNodeWithText("*****321").assertDoesNotExist()
        compose.onNodeWithText("Send code", ignoreCase = true).assertIsNotEnabled()
    }
}
