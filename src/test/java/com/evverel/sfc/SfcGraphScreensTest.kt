package com.evverel.sfc

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.Card
import app.card2.CardRole
import app.card2.CardStatus
import app.di.AppComponent
import app.parcel.cardToParcel
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.evverel.sfc.navigation.RestorePasswordDirections
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The section's graph on the app's own screens: account linking's code sheets, password restore. */
@RunWith(AndroidJUnit4::class)
class SfcGraphScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        runBlocking { component.accountRepository().logout() }
    }

    @Test
    fun emailValidationSendsTheCodeByTheChosenChannel() {
        component.accountRepository().fetchUserSettings("U1")
        answer("GET/md-profileClientApp-v1/profileClient/client", """{"customer": {"email": "ana@example.com", "phoneNumber": "600123456"}}""")
        answer("POST/md-profileClientApp-v1/profileClient/otp",
            """{"clientId": "c1", "deviceId": "d1", "email": "ana@example.com", "type": "SIMPLY_OTP_EMAIL", "transactionId": "TX9"}""")
        open(bundleOf("DESTINATION" to "email_validation"))

        waitFor("Email validation send code")
        compose.onNodeWithText("Email validation send code", ignoreCase = true).performClick()
        waitFor("Choose how to receive the code")
        compose.onAllNodesWithText("@", substring = true)[0].performClick()
        compose.onNodeWithText("Send", ignoreCase = true).performClick()

        waitFor("We sent a code by e-mail to")
        val request = backend.log.single { "/profileClient/otp" in it }
        assertTrue(request, "\"email\":\"ana@example.com\"" in request && "SIMPLY_OTP_EMAIL" in request)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theRestorePasswordSheetsSaveTheNewPasswordForTheEmail() {
        val steps = Collections.synchronizedList(mutableListOf<JsonObject>())
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/md-profileClientApp-v1/anonymous/recoverPassword") return MockResponse().setResponseCode(404)
                val step = JsonParser.parseString(request.body.readUtf8()).asJsonObject.also { steps += it }["step"].asString
                return MockResponse().setHeader("Content-Type", "application/json").setBody(when (step) {
                    "RECOVER_PASSWORD" -> """{"transactionId":"T1","nextStep":"SELECT_CHANNEL","channels":[{"channel":"SMS","data":"*****321"}]}"""
                    "SELECT_CHANNEL" -> """{"transactionId":"T1","channelSelected":{"channel":"SMS","data":"*****321"}}"""
                    else -> """{"transactionId":"T2","message":"OK"}"""
                })
            }
        })
        open(bundleOf())
        scenario.onActivity { RestorePasswordDirections.navigateToMethodBottomSheet("ana@example.com") }

        waitFor("*****321")
        compose.onNodeWithText("*****321").performClick()
        compose.onNodeWithText("Send code", ignoreCase = true).performClick()
        waitFor("Enter the code sent by SMS to *****321")
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        compose.onNodeWithText("Confirm", ignoreCase = true).performClick()
        waitFor("Repeat password")
        compose.onAllNodes(hasSetTextAction()).apply { get(0).performTextInput("Clave#2024x"); get(1).performTextInput("Clave#2024x") }
        compose.onNodeWithText("Save password", ignoreCase = true).performClick()

        // The new-password sheet gets the e-mail the first sheet was opened for.
        waitFor { steps.size == 4 }
        assertEquals("ana@example.com", steps[3]["email"].asString)
    }

    private fun answer(path: String, json: String) = File(answers, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun open(extras: android.os.Bundle) {
        scenario = ActivityScenario.launch(MainActivityContract().createIntent(app, extras))
        compose.waitForIdle()
    }

    private fun waitFor(text: String) = waitFor {
        compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun waitFor(probe: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (probe()) return
            Thread.sleep(100)
        }
        throw AssertionError("Nothing came in 10 s")
    }
}
