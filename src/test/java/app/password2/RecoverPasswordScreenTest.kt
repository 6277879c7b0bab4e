package app.password2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.theme.ProvideAppTheme
import backend.BackendStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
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
import recoverpassword.RecoverPasswordViewModel
import session5.RecoveryStepSubmitter

/** Password recovery through its screens: e-mail, channel, code, new password, the success sheet, back to the login. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class RecoverPasswordScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val bodies = mutableListOf<String>()
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BackendStandIn.stopServing()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private lateinit var viewModel: RecoverPasswordViewModel

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess) return
            Thread.sleep(50)
        }
        throw AssertionError("'$text' not shown; state ${viewModel.state}, sent $bodies")
    }

    @Test
    fun theEmailTheChannelTheCodeAndTheNewPasswordLeadBackToTheLogin() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/md-profileClientApp-v1/anonymous/recoverPassword") return MockResponse().setResponseCode(404)
                val body = request.body.readUtf8()
                bodies += body
                return when (JsonParser.parseString(body).asJsonObject["step"].asString) {
                    "RECOVER_PASSWORD" -> json("""{"transactionId":"T1","nextStep":"SELECT_CHANNEL",
                        "channels":[{"channel":"SMS","data":"*****321"},{"channel":"EMAIL","data":"a***@example.com"}]}""")
                    "SELECT_CHANNEL" -> json("""{"transactionId":"T1","channelSelected":{"channel":"EMAIL","data":"a***@example.com"}}""")
                    "VALIDATE_OTP" -> json("""{"transactionId":"T2"}""")
                    else -> json("""{"transactionId":"T2","message":"OK"}""")
                }
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        viewModel = RecoverPasswordViewModel(component.remoteConfigSource(),
            RecoveryStepSubmitter(Dispatchers.IO, component.accountRepository()))
        var backToLogin = 0
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProvideAppTheme {
                RecoverPasswordScreen(isFromLogin = true, navigateToLogin = { backToLogin++ }, viewModel = viewModel)
            }
        }

        compose.onNode(hasSetTextAction()).performTextInput("ana@example.com")
        compose.onNodeWithText("Generic recovery password").performClick()
        waitFor("a***@example.com")
        compose.onNodeWithText("*****321").assertExists()
        compose.onNodeWithText("a***@example.com").performClick()
        compose.onNodeWithText("Receive code").assertIsEnabled().performClick()

        waitFor("Validate code")
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        compose.onNodeWithText("Validate code").performClick()

        waitFor("Save new password")
        compose.onNode(hasSetTextAction()).performTextInput("Clave#2024x")
        compose.onNodeWithText("Save new password").performClick()

        waitFor("Recovery password updated ok")
        compose.onNodeWithText("Recovery password access app").performClick()
        assertEquals(1, backToLogin)

        val steps = bodies.map { JsonParser.parseString(it).asJsonObject }
        assertEquals(listOf("RECOVER_PASSWORD", "SELECT_CHANNEL", "VALIDATE_OTP", "SAVE_NEW_PASSWORD"), steps.map { it["step"].asString })
        assertEquals("EMAIL", steps[1]["channel"].asString)
        assertEquals("123456", steps[2]["verificationCode"].asString)
        assertEquals("T2", steps[3]["transactionId"].asString)
        assertEquals("Clave#2024x", steps[3]["newPassword"].asString)
    }
}
