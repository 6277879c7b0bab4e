/*
 * Drives MainActivity's first financial permission destination against a local backend that
 * answers from JSON files written into a temporary directory, then checks which agreement POSTs
 * reached it. Each test stores an account id and session data in the app's secure storage, writes
 * the profile answer and only then launches the activity, so both are in place when the screen
 * starts. accept() ticks one condition and presses Accept, and waitFor polls the Compose tree
 * because results are posted later. The two tests differ only in the stored session: with one set,
 * both POSTs are logged; with an empty one, none are and an error text shows.
 */
package com.evverel.sfc

import android.os.Bundle
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.SessionData
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.seen
import testsupport.tap

/** The card's settings screens of the financial section, run on the backend's answers. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CardSettingsScreensTest {

    /**
     * An empty rule launches no activity itself: open() starts MainActivity through
     * ActivityScenario, and the rule only finds and waits on its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test gets its own directory and never
     * sees another test's answers.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    /**
     * Built on the same directory that answer() writes into, so answers can be added after the
     * backend has started.
     */
    private val backend = BackendStandIn(answers)
    /**
     * Set in open() once the activity exists; seen and tap act through this view, so a test must
     * call open() before either.
     */
    private lateinit var window: android.view.View

    @Before
    fun startBackend() {
        // Paired with shutdown in @After so each test runs against its own started backend.
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun bothFinancialPermissionsOfTheProfileAreAcceptedForTheSignedInCustomer() {
        signedIn(session = "s-1")
        // Both flags start false, and their two texts are the conditions that accept() later waits
        // for and ticks.
        answer("GET/md-profileClientApp-v1/profileClient/client", """{"customer": {"profileId": "client-1", "name": "Ana"},
            "flagsSFC": {"querySFC": false, "textQuerySFC": "I accept the use of my financial data",
                         "financialDataSFC": false, "textFinancialDataSFC": "I accept showing my financial data"}}""")
        // Empty bodies answer both agreement calls; the log check below expects each of them with
        // status 200.
        answer("POST/integracion/agreements/QUERY", "{}")
        answer("POST/integracion/agreements/FINANCIAL_DATA", "{}")
        open(bundleOf("DESTINATION" to "first_financial_permission"))

        accept("I accept the use of my financial data")
        accept("I accept showing my financial data")

        // assertExists throws until the node is there, so runCatching turns each miss into null
        // and waitFor keeps polling; once it exists, getOrNull returns Unit and the wait ends.
        waitFor { runCatching { compose.onNodeWithText("Enter your card password to go on").assertExists() }.getOrNull() }
        compose.onNodeWithText("Enter your card password to go on").seen(window)
        // Only POST entries are kept because the profile GET is logged too; the expected order,
        // QUERY then FINANCIAL_DATA, matches the order the conditions were accepted in.
        val sent = backend.log.filter { it.startsWith("POST") }
        assertEquals(listOf("POST /integracion/agreements/QUERY -> 200", "POST /integracion/agreements/FINANCIAL_DATA -> 200"), sent)
    }

    @Test
    fun withoutASignedInSessionTheFirstPermissionEndsOnItsError() {
        // Same account id, but the stored session string is empty.
        signedIn(session = "")
        answer("GET/md-profileClientApp-v1/profileClient/client", """{"customer": {"profileId": "client-1"},
            "flagsSFC": {"querySFC": false, "textQuerySFC": "I accept the use of my financial data"}}""")
        open(bundleOf("DESTINATION" to "first_financial_permission"))

        accept("I accept the use of my financial data")

        waitFor { runCatching { compose.onNodeWithText("The permission could not be saved").assertExists() }.getOrNull() }
        compose.onNodeWithText("The permission could not be saved").seen(window)
        // The error shows without any agreement call reaching the backend.
        assertTrue(backend.log.none { it.startsWith("POST") })
    }

    /** The customer's id and app session, as the last sign-in stored them. */
    private fun signedIn(session: String) {
        (app as BaseApplication).let { (it.generatedComponent() as AppComponent).getSecureStorage() }.apply {
            // Both keys are written before open(), so the screen finds them when it starts.
            putString("ACCOUNT_REGISTRATION", "client-1")
            putValue("ACCOUNT_SESSION_DATA", SessionData(session = session))
        }
    }

    /** Ticks the condition shown and accepts it. */
    private fun accept(condition: String) {
        waitFor { runCatching { compose.onNodeWithText(condition).assertExists() }.getOrNull() }
        compose.onNodeWithText(condition).seen(window)
        // Checking that Accept is disabled before the tick proves the tick is what enables it.
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        compose.onNodeWithText(condition).tap(window)
        // The enabled state arrives after the tap is processed, so it is polled rather than
        // asserted at once.
        waitFor { runCatching { compose.onNodeWithText("Accept").assertIsEnabled() }.getOrNull() }
        compose.onNodeWithText("Accept").tap(window)
    }

    /**
     * A path such as "POST/integracion/agreements/QUERY" becomes the file
     * POST/integracion/agreements/QUERY.json under the answers directory; mkdirs creates the
     * nested POST/integracion/agreements folders first.
     */
    private fun answer(path: String, json: String) =
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)

    private fun open(extras: Bundle): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(MainActivityContract().createIntent(app, extras)).also {
            // Stores the decor view that seen and tap act through; onActivity runs on the main
            // thread with the launched activity.
            it.onActivity { activity -> window = activity.window.decorView }
            compose.waitForIdle()
        }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor { compose.waitForIdle(); probe() }
}
