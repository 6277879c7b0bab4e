/*
 * Hosts OtpMethodScreen and OtpVerificationScreen in a NavHost with the link-accounts routes,
 * inside a ComponentActivity built by Robolectric, and drives them through the Compose test rule.
 * A hand-written Backend supplies both use cases. It answers the code request with transaction TX9
 * and the code check with an ActivationRequest whose finish flag and message the test chooses, and
 * it logs every call in asked. Each test picks a channel, sends, types a code and validates. It
 * then waits for either the password placeholder or the service's message and checks the exact
 * sequence of backend calls.
 */
package app.state2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.payment2.ActivationRequest
import app.payment2.TransactionRequest
import app.theme.ProvideAppTheme
import com.evverel.sfc.navigation.Destination
import com.evverel.sfc.navigation.LinkAccountsDirections
import com.evverel.sfc.navigation.NavigationActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import session5.OtpLoginUseCase
import session5.OtpVerificationUseCase
import usecase2.SuspendUseCase

/** Link accounts' code step: the channel sheet sends a code, the code sheet validates it and goes on to the password screen. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class OtpMethodScreenTest {

    /**
     * The empty rule launches no activity; open() builds one and sets its content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun close() {
        // Moves the activity through pause, stop and destroy, then idles the looper so work posted
        // during teardown runs before the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The match is a case-insensitive substring, so the start of a prompt is enough. After
            // 100 rounds of 50 ms the method throws.
            if (compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        throw AssertionError("'$text' not shown")
    }

    /** The code request and check as the backend answers them (the use cases need a financial session). */
    private class Backend(private val finish: Boolean) :
        SuspendUseCase<OtpLoginUseCase.OtpRequestParams, TransactionRequest> {
        val asked = mutableListOf<Any>()
        override suspend fun executeSuspend(params: OtpLoginUseCase.OtpRequestParams): Result<TransactionRequest> {
            asked += params.type
            // Every channel gets transaction TX9, and the channel's enum name is passed on as the
            // type text.
            return Result.success(TransactionRequest("c1", "d1", "ana@example.com", params.type.name, "TX9"))
        }
        val check = object : SuspendUseCase<OtpVerificationUseCase.OtpParams, ActivationRequest> {
            override suspend fun executeSuspend(params: OtpVerificationUseCase.OtpParams): Result<ActivationRequest> {
                asked += "${params.transactionId}:${params.otp}:${params.type}"
                // finish true comes with an empty message. finish false comes with "The code has
                // expired", which the second test expects on screen.
                return Result.success(ActivationRequest("c1", "d1", "ana@example.com", params.type.name,
                    if (finish) "" else "The code has expired", finish))
            }
        }
    }

    private fun open(backend: Backend) {
        // setup() takes the activity to resumed before any content is set.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProvideAppTheme {
                val nav = rememberNavController()
                LinkAccountsDirections.build(NavigationActions(nav))
                NavHost(nav, startDestination = Destination.OtpSendCodeMethodBottom.route,
                    enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    composable(Destination.OtpSendCodeMethodBottom.route) {
                        OtpMethodScreen("ana@example.com", "600123456", viewModel { OtpViewModel(backend) })
                    }
                    composable(Destination.OtpValidationCodeBottom.route) { entry ->
                        val args = entry.arguments!!
                        // TOKEN, TYPE and CHANNEL arrive as route arguments. A missing one fails
                        // at !!.
                        OtpVerificationScreen(args.getString("TOKEN")!!, args.getString("TYPE")!!,
                            args.getString("CHANNEL")!!, viewModel { VerificationViewModel(backend.check) })
                    }
                    // This plain text marks that the password route was reached, and the tests
                    // wait for it.
                    composable(Destination.ValidationPasswordScreen.route) { Text("Password step") }
                }
            }
        }
        waitFor("Choose how to receive the code")
        // Send starts disabled until a channel is chosen.
        compose.onNodeWithText("Send", ignoreCase = true).assertIsNotEnabled()
    }

    @Test
    fun theChosenChannelGetsTheCodeAndAValidCodeGoesOnToThePassword() {
        val backend = Backend(finish = true)
        open(backend)
        // The first node containing "@" is taken as the e-mail option.
        compose.onAllNodesWithText("@", substring = true)[0].performClick()
        compose.onNodeWithText("Send", ignoreCase = true).assertIsEnabled().performClick()

        waitFor("We sent a code by e-mail to")
        // Validate stays disabled until a code is typed; six digits enable it.
        compose.onNodeWithText("Validate", ignoreCase = true).assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        compose.onNodeWithText("Validate", ignoreCase = true).assertIsEnabled().performClick()

        waitFor("Password step")
        // The code is requested with the e-mail type, then the check carries that request's
        // transaction id, the typed code and the same type.
        assertEquals(listOf(OtpLoginUseCase.OtpType.SIMPLY_OTP_EMAIL, "TX9:123456:SIMPLY_OTP_EMAIL"), backend.asked)
    }

    @Test
    fun aCodeTheServiceDoesNotFinishShowsItsMessageOnTheField() {
        val backend = Backend(finish = false)
        open(backend)
        selectPhone()
        compose.onNodeWithText("Send", ignoreCase = true).performClick()

        waitFor("We sent a code by SMS to")
        compose.onNode(hasSetTextAction()).performTextInput("654321")
        compose.onNodeWithText("Validate", ignoreCase = true).performClick()

        waitFor("The code has expired")
        // The SMS channel gives SIMPLY_OTP_SMS in both the request and the check.
        assertEquals(listOf(OtpLoginUseCase.OtpType.SIMPLY_OTP_SMS, "TX9:654321:SIMPLY_OTP_SMS"), backend.asked)
    }

    private fun selectPhone() {
        val phone = "600123456"
        // The sheet shows the phone masked as a card number: its last digits stay visible.
        compose.onAllNodesWithText(phone.takeLast(3), substring = true)[0].performClick()
    }
}
