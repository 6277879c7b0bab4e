/*
 * Drives the global position Compose screen under Robolectric against BackendStandIn, which
 * answers from JSON files in a temp directory. Each test writes answers under "METHOD/path" names,
 * builds the view model from the app component and sets the screen on a fresh activity. It then
 * polls the main looper until the expected text shows. Navigation bundles that the screen emits
 * through onBundle are collected in opened. The retry tests open the screen with no dashboard
 * answer written, so it shows "Try again". They write the answer only after that.
 */
package globalposition

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.FinanceViewModels
import backend.BackendStandIn
import com.evverel.sfc.navigation.Destination
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The financial home: the customer's cards and lines from the dashboard, paying a returned receipt, a failed load retried. */
@RunWith(AndroidJUnit4::class)
class GlobalPositionScreenTest {

    /**
     * The empty rule starts no activity of its own; open() builds one with Robolectric, and the
     * rule is used only to find and act on nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance per test, so each test gets its own answers directory and answers
     * do not carry over.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    /**
     * Every Bundle the screen hands to onBundle, in the order it arrived.
     */
    private val opened = mutableListOf<Bundle>()

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun theCardsAndLinesShowAndAReturnedReceiptIsPaid() {
        answerDashboard()
        // Answer keys join method and path with no space; the backend log entries checked later do
        // have a space ("POST /...").
        answer("GET/operations/paymentUrl", """{"url": "https://pay.test/gateway"}""")
        open()

        // The answer's "ANA GARCÍA" is expected in the greeting as "Ana García".
        waitFor("Hola Ana García,")
        // The card number "4000123412345678" is expected to show only its last four digits, as
        // "...5678".
        compose.onNodeWithText("...5678").assertExists()
        // The list is scrolled to the card's line, as a customer does below the cards.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Pagar ahora", ignoreCase = true))
        compose.onNodeWithText("Crédito").assertExists()
        compose.onNodeWithText("Pagar ahora", ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)

        // Polls up to 100 times at 50 ms (about 5 s) for the payment URL call to finish and the
        // bundle to arrive. settle() runs the main looper so posted states reach the screen.
        repeat(100) { if (opened.isEmpty()) { settle(); Thread.sleep(50) } }
        assertEquals(Destination.SfcWebViewScreen.route, opened.first().getString("DESTINATION"))
        assertEquals("https://pay.test/gateway", opened.first().getString("URL"))
        // "C1" is the id of the card in the dashboard answer.
        assertEquals("C1", opened.first().getString("CARD_ID"))
    }

    /** A failed load is retried from the error dialog; the dashboard is asked again once the card reports a change. */
    @Test
    fun aDashboardThatFailsIsAskedForAgainOnceTheCardChangedAndShowsTheLoans() {
        open()

        waitFor("Try again")
        // Written only after the error dialog shows, so the first dashboard request fails and the
        // retried one is answered.
        answerDashboard()
        component().getSecureStorage().putBoolean("HAS_CARD_CHANGED_GLOBAL_POSITION", true)
        compose.onNodeWithText("Try again", ignoreCase = true).performClick()
        waitFor("Hola Ana García,")
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Préstamo", substring = true))
        // The loan's netAmount 1000.0 is expected in Spanish format, "1.000,00 €".
        compose.onNodeWithText("Préstamo 1.000,00 €").assertExists()
        // Two dashboard POSTs: the first, unanswered, and the retry.
        assertEquals(2, backend.log.count { it.startsWith("POST /dashboardbff/globalPosition/pages/1") })
    }

    /** A failed load retried from the error dialog shows the dashboard, though the card did not change. */
    @Test
    fun aDashboardThatFailedIsAskedForAgainOnRetryWithoutACardChange() {
        // Set to false before opening, so the retry happens with no card change recorded.
        component().getSecureStorage().putBoolean("HAS_CARD_CHANGED_GLOBAL_POSITION", false)
        open()

        waitFor("Try again")
        answerDashboard()
        compose.onNodeWithText("Try again", ignoreCase = true).performClick()
        waitFor("Hola Ana García,")
    }

    private fun answerDashboard() = answer("POST/dashboardbff/globalPosition/pages/1", """{"globalPosition": {
        "customer": {"name": "ANA GARCÍA"},
        "cards": [{"id": "C1", "number": "4000123412345678", "role": "HOLDER", "status": "ACTIVE",
            "lines": [{"type": "credit", "available": 700.0, "spent": 300.0, "limit": 1000.0,
                "returnedReceipt": {"existReturnedReceipt": true, "returnedReceiptAmount": "25,00 €"}}]}],
        "loans": [{"netAmount": 1000.0, "netPaidAmount": 400.0, "pendingAmount": 600.0, "paymentRate": 50.0}]}}""")

    /**
     * Writes answers/<path>.json and creates the parent directories the slashes imply, e.g.
     * "POST/dashboardbff/globalPosition/pages/1" becomes
     * answers/POST/dashboardbff/globalPosition/pages/1.json.
     */
    private fun answer(path: String, json: String) =
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)

    private fun open() {
        val component = component()
        // Built from the same component whose secure storage the tests write, so flags set there
        // are what the view model reads.
        val viewModel = FinanceViewModels.globalPosition(component.sfcApiService(), component.sfcPreUnificationService(),
            component.accountRepository(), component.remoteConfigSource(), component.getSecureStorage(),
            component.tokenSfcScopeRepository())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { GlobalPositionScreen(viewModel = viewModel, onBundle = { opened += it }) }
    }

    private fun component() = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent

    private fun settle() {
        // Runs the tasks pending on the main looper, then lets Compose finish recomposing.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun waitFor(text: String) {
        // Up to 100 tries at 100 ms. The assert after the loop runs once more so a timeout fails
        // with Compose's own message.
        repeat(100) {
            settle()
            if (runCatching { compose.onNodeWithText(text, ignoreCase = true).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text, ignoreCase = true).assertExists()
    }
}
