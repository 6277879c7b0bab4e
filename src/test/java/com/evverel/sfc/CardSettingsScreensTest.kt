package com.evverel.sfc

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.robolectric.Shadows.shadowOf

/** The card's settings screens of the financial section, run on the backend's answers. */
@RunWith(AndroidJUnit4::class)
class CardSettingsScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun thePaymentMethodsOfTheCardAreShownAndTheChosenOnesSent() {
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration":{"paymentMethodsInformation":
            {"debitLinePaymentMethod":"debit_eom","outsidePaymentMethod":"debit"}}}""")
        answer("POST/operations/cards/C1", "{}")
        open(bundleOf("DESTINATION" to "change_payment_method_screen", "CARD_ID" to "C1"))

        waitFor { runCatching { compose.onNodeWithText("End of month").assertIsSelected() }.getOrNull() }
        compose.onNodeWithText("Cash").assertIsSelected()
        compose.onNodeWithText("Credit").performClick()
        compose.onNodeWithText("I accept the conditions").performClick()
        waitFor { runCatching { compose.onNodeWithText("Confirm the change").assertIsEnabled() }.getOrNull() }
        compose.onNodeWithText("Confirm the change").performClick()

        waitFor { runCatching { compose.onNodeWithText("Payment method changed").assertExists() }.getOrNull() }
        val sent = backend.log.last()
        assertTrue(sent, sent.startsWith("POST /operations/cards/C1 -> 200"))
        assertTrue(sent, sent.contains("\"debitMethod\":\"debit_eom\"") && sent.contains("\"outsideMethod\":\"credit\""))
    }

    @Test
    fun theSuggestedMonthlyPaymentOfTheRoutesCardIsSentAndItsSuccessShown() {
        answer("POST/operations/pages/monthlyData/C1", """{"monthlyData": {"currentMonthly": "60,00", "suggestedMonthly": "100,00",
            "minMonthly": "50,00", "maxMonthly": "200,00", "spent": "900,00", "tin": "21,84", "tae": "19,92"}}""")
        answer("POST/operations/cards/C1", """{"requestedAmount": "100,00", "tin": "21,84", "tae": "19,92"}""")
        open(bundleOf("DESTINATION" to "change_monthly_payment_screen", "CARD_ID" to "C1"))

        waitFor { runCatching { compose.onNodeWithText("Mensualidad sugerida").assertExists() }.getOrNull() }
        compose.onNodeWithText("Mensualidad sugerida").performClick()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Activate", ignoreCase = true).performScrollTo().performClick()

        waitFor { runCatching { compose.onNodeWithText("Monthly payment changed").assertExists() }.getOrNull() }
        compose.onNodeWithText("TIN 21,84% and TAE 19,92%.").assertExists()
        val sent = backend.log.last()
        assertTrue(sent, sent.startsWith("POST /operations/cards/C1 -> 200") && sent.contains("100.0"))
    }

    @Test
    fun scheduledPurchasesRefuseAnAmountThatIsNoNumberAndSaveAValidOne() {
        answer("GET/operations/creditProgramming/C1", """{"programmingReceiptsAllowed":true,
            "purchase":{"enabled":true,"amount":"150","minValue":"50","maxValue":"600","widthdrawal":false}}""")
        answer("POST/operations/creditProgramming/C1", "{}")
        open(bundleOf("DESTINATION" to "schedule_purchases_screen", "CARD_ID" to "C1"))

        waitFor { runCatching { compose.onNodeWithText("From 50 to 600").assertExists() }.getOrNull() }
        compose.onNodeWithText("Amount").performTextInput("doscientos")
        compose.onNodeWithText("Save").performClick()
        waitFor { runCatching { compose.onNodeWithText("Enter a valid amount").assertExists() }.getOrNull() }

        compose.onNodeWithText("Amount").performTextReplacement("200")
        compose.onNodeWithText("Save").performClick()
        waitFor { runCatching { compose.onNodeWithText("Purchases scheduled").assertExists() }.getOrNull() }
        val sent = backend.log.last()
        assertTrue(sent, sent.startsWith("POST /operations/creditProgramming/C1 -> 200"))
        assertTrue(sent, sent.contains("\"programPurchasesEnabled\":true") && sent.contains("\"requestedAmount\":200.0"))
    }

    @Test
    fun bothFinancialPermissionsOfTheProfileAreAcceptedForTheSignedInCustomer() {
        signedIn(session = "s-1")
        answer("GET/md-profileClientApp-v1/profileClient/client", """{"customer": {"profileId": "client-1", "name": "Ana"},
            "flagsSFC": {"querySFC": false, "textQuerySFC": "I accept the use of my financial data",
                         "financialDataSFC": false, "textFinancialDataSFC": "I accept showing my financial data"}}""")
        answer("POST/integracion/agreements/QUERY", "{}")
        answer("POST/integracion/agreements/FINANCIAL_DATA", "{}")
        open(bundleOf("DESTINATION" to "first_financial_permission"))

        accept("I accept the use of my financial data")
        accept("I accept showing my financial data")

        waitFor { runCatching { compose.onNodeWithText("Sign in to your PASS card").assertExists() }.getOrNull() }
        val sent = backend.log.filter { it.startsWith("POST") }
        assertEquals(listOf("POST /integracion/agreements/QUERY -> 200", "POST /integracion/agreements/FINANCIAL_DATA -> 200"), sent)
    }

    @Test
    fun withoutASignedInSessionTheFirstPermissionEndsOnItsError() {
        signedIn(session = "")
        answer("GET/md-profileClientApp-v1/profileClient/client", """{"customer": {"profileId": "client-1"},
            "flagsSFC": {"querySFC": false, "textQuerySFC": "I accept the use of my financial data"}}""")
        open(bundleOf("DESTINATION" to "first_financial_permission"))

        accept("I accept the use of my financial data")

        waitFor { runCatching { compose.onNodeWithText("The permission could not be saved").assertExists() }.getOrNull() }
        assertTrue(backend.log.none { it.startsWith("POST") })
    }

    @Test
    fun theStartShowsTheCardsOfTheDashboardAndLeadsToTheirStatements() {
        answer("POST/dashboardbff/globalPosition/pages/1", """{"globalPosition": {"cards": [
            {"id": "C1", "number": "4000 **** 5678", "role": "HOLDER", "fidelity": "PASS"}]}}""")
        answerStatements()
        open(bundleOf())

        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithText("Options").performClick()
        waitFor { runCatching { compose.onNodeWithText("Ver extractos").assertExists() }.getOrNull() }
        compose.onNodeWithText("Ver extractos").performClick()

        waitFor { runCatching { compose.onNodeWithText("01/03/2026 – 31/03/2026").assertExists() }.getOrNull() }
        compose.onNodeWithText("125,40 €").assertExists()
        answer("POST/cardsbff/historicExtracts", """{"legacyExtracts": [{"year": "2025", "extracts": [
            {"startDate": "2025-12-01", "endDate": "2025-12-31", "link": "https://cards.test/e/0"}]}]}""")
        compose.onNodeWithText("Earlier statements").performClick()
        waitFor { runCatching { compose.onNodeWithText("2025").assertExists() }.getOrNull() }
        compose.onNodeWithText("Statement history").assertExists()
        assertEquals(listOf("POST /dashboardbff/globalPosition/pages/1 -> 200", "POST /cardsbff/extracts?id=C1 -> 200",
            "POST /cardsbff/historicExtracts?id=C1 -> 200"), backend.log.map { it.substringBefore(" body=") })
    }

    @Test
    fun statementsThatCouldNotBeLoadedAreAskedForAgain() {
        open(bundleOf("DESTINATION" to "extracts_screen", "CARD_ID" to "C1"))

        waitFor { runCatching { compose.onNodeWithText("Your statements could not be loaded").assertExists() }.getOrNull() }
        answerStatements()
        compose.onNodeWithText("Try again").performClick()
        waitFor { runCatching { compose.onNodeWithText("125,40 €").assertExists() }.getOrNull() }
    }

    private fun answerStatements() = answer("POST/cardsbff/extracts", """{"cards": [{"id": "C1", "number": "4000 **** 5678"}],
        "extracts": [{"amountTotal": "125,40 €", "startDate": "01/03/2026", "endDate": "31/03/2026", "link": "https://cards.test/e/1"}]}""")

    /** The customer's id and app session, as the last sign-in stored them. */
    private fun signedIn(session: String) {
        (app as BaseApplication).let { (it.generatedComponent() as AppComponent).getSecureStorage() }.apply {
            putString("ACCOUNT_REGISTRATION", "client-1")
            putValue("ACCOUNT_SESSION_DATA", SessionData(session = session))
        }
    }

    /** Ticks the condition shown and accepts it. */
    private fun accept(condition: String) {
        waitFor { runCatching { compose.onNodeWithText(condition).assertExists() }.getOrNull() }
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        compose.onNodeWithText(condition).performClick()
        waitFor { runCatching { compose.onNodeWithText("Accept").assertIsEnabled() }.getOrNull() }
        compose.onNodeWithText("Accept").performClick()
    }

    private fun answer(path: String, json: String) =
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)

    private fun open(extras: Bundle): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(MainActivityContract().createIntent(app, extras)).also { compose.waitForIdle() }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
