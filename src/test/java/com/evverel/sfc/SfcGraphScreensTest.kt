/*
 * Opens MainActivity directly at the email validation destination and checks that choosing the
 * e-mail channel sends an OTP request carrying the customer's e-mail and the e-mail OTP type. The
 * backend starts as the test instance is built and answers from files written into a temporary
 * directory; user settings are fetched and the answers written before the activity launches.
 * tearDown runs in a fixed order: close the scenario, drain the main looper, stop the backend,
 * then log out so stored account state does not reach the next test. waitFor polls both the main
 * looper and Compose for about ten seconds.
 */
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
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The section's graph on the app's own screens: account linking's e-mail code (reached only from the pass login route of the second financial permission, which only the unopened welcome sheet leads to). */
@RunWith(AndroidJUnit4::class)
class SfcGraphScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads the component from the application again.
     */
    private val component get() = app.generatedComponent() as AppComponent
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }
    /**
     * Set by open(); tearDown closes it, so every test must call open().
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        scenario.close()
        // Runs the work that closing the scenario posted before the backend goes away.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        // logout runs inside runBlocking so it finishes before the next test starts.
        runBlocking { component.accountRepository().logout() }
    }

    @Test
    fun emailValidationSendsTheCodeByTheChosenChannel() {
        // Fetched before the activity launches, for the user id "U1".
        component.accountRepository().fetchUserSettings("U1")
        answer("GET/md-profileClientApp-v1/profileClient/client", """{"customer": {"email": "ana@example.com", "phoneNumber": "600123456"}}""")
        answer("POST/md-profileClientApp-v1/profileClient/otp",
            """{"clientId": "c1", "deviceId": "d1", "email": "ana@example.com", "type": "SIMPLY_OTP_EMAIL", "transactionId": "TX9"}""")
        open(bundleOf("DESTINATION" to "email_validation"))

        waitFor("Send code")
        compose.onNodeWithText("Send code", ignoreCase = true).performClick()
        waitFor("Choose how to receive the code")
        // The first node whose text contains "@" is the e-mail option; the phone number in the
        // profile answer has none.
        compose.onAllNodesWithText("@", substring = true)[0].performClick()
        compose.onNodeWithText("Send", ignoreCase = true).performClick()

        waitFor("We sent a code by e-mail to")
        // single fails unless exactly one OTP request was logged.
        val request = backend.log.single { "/profileClient/otp" in it }
        assertTrue(request, "\"email\":\"ana@example.com\"" in request && "SIMPLY_OTP_EMAIL" in request)
    }

    /**
     * The path always contains folders, so parentFile is not null; mkdirs creates them before
     * writing "$path.json".
     */
    private fun answer(path: String, json: String) = File(answers, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun open(extras: android.os.Bundle) {
        scenario = ActivityScenario.launch(MainActivityContract().createIntent(app, extras))
        compose.waitForIdle()
    }

    private fun waitFor(text: String) = waitFor {
        // fetchSemanticsNodes returns the matches without asserting, so a miss just yields false
        // and the polling goes on.
        compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun waitFor(probe: () -> Boolean) {
        // 100 rounds with a 100 ms sleep each give the roughly 10 seconds named in the error, plus
        // the time spent idling.
        repeat(100) {
            // The main looper is drained first so states posted from background threads are
            // applied before Compose is checked.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (probe()) return
            Thread.sleep(100)
        }
        throw AssertionError("Nothing came in 10 s")
    }
}
