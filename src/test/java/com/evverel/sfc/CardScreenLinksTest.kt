/*
 * Runs the card's settings screens inside an SfcSection whose dashboard is already answered. Each
 * test registers backend answers by method and path, opens the first card or one of its options,
 * works the screen by tapping text, then checks the screen and the backend log. Answers are added
 * or deleted mid-test to reach failed loads and retries. Link texts are tapped on their words,
 * near the left edge or through tapWords, which finds the x position from the text layout. waitFor
 * polls through SfcSection until a probe gives a non-null value.
 */
package com.evverel.sfc

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.SessionData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import android.text.TextLine
import java.io.File
import testsupport.seen
import testsupport.tap

/** The card's settings from the global position: its screen's links (payment method, monthly payment and its conditions, pay in advance) and its options, run on the backend's answers. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CardScreenLinksTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The dashboard is answered when the section is made, before any test opens it.
     */
    private val section = SfcSection().also { it.answerDashboard() }
    /**
     * Getters, so each use reads the section's current window and backend.
     */
    private val window get() = section.window
    private val backend get() = section.launch.backend

    @After
    fun tearDown() {
        section.close()
    }

    @Test
    fun thePaymentMethodsOfTheCardAreShownAndTheChosenOnesSent() {
        // The card's current methods are debit_eom for the debit line and debit outside it; the
        // screen shows these selected as End of month and Cash.
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration":{"mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ"}, "paymentMethodsInformation":
            {"debitLinePaymentMethod":"debit_eom","outsidePaymentMethod":"debit"}}}""")
        answer("POST/operations/cards/C1", "{}")
        openCard()
        // The link is a text whose words are the link: tapped on its first letters.
        compose.onNodeWithText("Change method").performScrollTo().seen(window).performTouchInput { click(Offset(4f, height / 2f)) }

        waitFor { runCatching { compose.onNodeWithText("End of month").assertIsSelected() }.getOrNull() }
        compose.onNodeWithText("End of month").seen(window)
        compose.onNodeWithText("Cash").seen(window).assertIsSelected()
        // Credit replaces the outside method while the debit line stays as loaded, so the request
        // carries debit_eom and credit.
        compose.onNodeWithText("Credit").tap(window)
        compose.onNodeWithText("I accept the conditions").tap(window)
        // The wait is on Confirm becoming enabled after the conditions were accepted.
        waitFor { runCatching { compose.onNodeWithText("Confirm the change").assertIsEnabled() }.getOrNull() }
        compose.onNodeWithText("Confirm the change").seen(window)
        compose.onNodeWithText("Confirm the change").tap(window)

        waitFor { runCatching { compose.onNodeWithText("Payment method changed").assertExists() }.getOrNull() }
        compose.onNodeWithText("Payment method changed").seen(window)
        // last picks the latest request to that path; the log line starts with method, path and
        // status and also holds the body.
        val sent = backend.log.last { "/operations/cards/C1" in it }
        assertTrue(sent, sent.startsWith("POST /operations/cards/C1 -> 200"))
        assertTrue(sent, sent.contains("\"debitMethod\":\"debit_eom\"") && sent.contains("\"outsideMethod\":\"credit\""))
    }

    @Test
    fun paymentMethodsThatCouldNotBeLoadedAreAskedForAgain() {
        // Kept in a value because the same answer is registered again for the retry.
        val config = """{"cardConfiguration":{"mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ"}, "paymentMethodsInformation":
            {"debitLinePaymentMethod":"debit_eom","outsidePaymentMethod":"debit"}}}"""
        answer("POST/operations/pages/cardConfiguration/C1", config)
        openCard()
        // The payment method screen's own request for the card's methods fails.
        File(section.launch.answers, "POST/operations/pages/cardConfiguration/C1.json").delete()
        compose.onNodeWithText("Change method").performScrollTo().seen(window).performTouchInput { click(Offset(4f, height / 2f)) }

        waitFor { runCatching { compose.onNodeWithText("The payment method could not be changed").assertExists() }.getOrNull() }
        compose.onNodeWithText("The payment method could not be changed").seen(window)
        // Registered again before Try again, so the second load succeeds and the loaded methods
        // show as selected.
        answer("POST/operations/pages/cardConfiguration/C1", config)
        compose.onNodeWithText("Try again").tap(window)
        waitFor { runCatching { compose.onNodeWithText("End of month").assertIsSelected() }.getOrNull() }
        compose.onNodeWithText("End of month").seen(window)
        compose.onNodeWithText("Cash").seen(window).assertIsSelected()
    }

    @Test
    fun theSuggestedMonthlyPaymentOfTheCardIsSentAndItsSuccessShown() {
        // Amounts arrive as strings with decimal commas.
        answer("POST/operations/pages/monthlyData/C1", """{"monthlyData": {"currentMonthly": "60,00", "suggestedMonthly": "100,00",
            "minMonthly": "50,00", "maxMonthly": "200,00", "spent": "900,00", "tin": "21,84", "tae": "19,92"}}""")
        answer("POST/operations/cards/C1", """{"requestedAmount": "100,00", "tin": "21,84", "tae": "19,92"}""")
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration": {"mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ"}}}""")
        openCard()
        // The link is a text whose words are the link: tapped on its first letters.
        compose.onNodeWithText("Change amount").performScrollTo().seen(window).performTouchInput { click(Offset(4f, height / 2f)) }

        waitFor { runCatching { compose.onNodeWithText("Mensualidad sugerida").assertExists() }.getOrNull() }
        compose.onNodeWithText("Mensualidad sugerida").seen(window)
        compose.onNodeWithText("Mensualidad sugerida").tap(window)
        // The screen's only toggleable node is ticked before Activate; the idle wait lets that
        // change settle before Activate is looked up.
        compose.onNode(isToggleable()).performScrollTo().tap(window)
        compose.waitForIdle()
        compose.onNodeWithText("Activate", ignoreCase = true).performScrollTo().tap(window)

        waitFor { runCatching { compose.onNodeWithText("Monthly payment changed").assertExists() }.getOrNull() }
        compose.onNodeWithText("Monthly payment changed").seen(window)
        compose.onNodeWithText("TIN 21,84% and TAE 19,92%.").seen(window)
        val sent = backend.log.last { "/operations/cards/C1" in it }
        // The amount 100,00 is sent as the number 100.0, so the log holds the form with a dot.
        assertTrue(sent, sent.startsWith("POST /operations/cards/C1 -> 200") && sent.contains("100.0"))
    }

    /**
     * These shadows let tapWords reach words after the text's first styled run; they apply to this
     * test only.
     */
    @Test
    @Config(shadows = [LetterTextPaint::class, LetterTextPaint.Line::class])
    fun theMonthlyPaymentsConditionsShowTheTextTheBackendSends() {
        // The text lines Android caches were made before this test's shadows: new ones take them.
        ReflectionHelpers.getStaticField<Array<Any?>>(TextLine::class.java, "sCached").fill(null)
        // The terms come as HTML; the check below looks for the plain sentence with the bold tag
        // gone.
        answer("POST/operations/pages/monthlyData/C1", """{"monthlyData": {"currentMonthly": "60,00", "suggestedMonthly": "100,00",
            "minMonthly": "50,00", "maxMonthly": "200,00", "spent": "900,00", "tin": "21,84", "tae": "19,92"},
            "termsAndConditions": "<p>The <b>TAE</b> may change.</p>"}""")
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration": {"mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ"}}}""")
        openCard()
        compose.onNodeWithText("Change amount").performScrollTo().seen(window).performTouchInput { click(Offset(4f, height / 2f)) }
        waitFor { runCatching { compose.onNodeWithText("Read terms and conditions").assertExists() }.getOrNull() }
        compose.onNodeWithText("Read terms and conditions").seen(window)

        // Only the words terms and conditions form the link, so the tap is aimed at them through
        // the layout.
        tapWords(compose.onNodeWithText("Read terms and conditions"), "terms and conditions")
        waitFor { runCatching { compose.onNodeWithText("The TAE may change.", substring = true).assertExists() }.getOrNull() }
        compose.onNodeWithText("The TAE may change.", substring = true).seen(window)
    }

    @Test
    fun payingInAdvanceFromTheCardAsksAgainForTheGatewayPageAndOpensIt() {
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration": {"mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ"}}}""")
        // The section's web view opens its pages with the customer's financial session.
        section.launch.component.getSecureStorage().putValue("ACCOUNT_SESSION_DATA", SessionData(session = "sfc-session", sfcSession = "sfc-jwt"))
        // The card's pay-in-advance row shows its "Change" link when the remote flag is on.
        val main = openCard(mapOf("SFC_CARD_CONFIG_LIBERTO" to true))
        // tapWords finds the x position where the layout maps to Change, instead of the node's
        // middle.
        tapWords(compose.onNodeWithText("Change"), "Change")

        waitFor { runCatching { compose.onNodeWithText("Pay now", ignoreCase = true).assertExists() }.getOrNull() }
        compose.onNodeWithText("Pay now", ignoreCase = true).seen(window)
        compose.onNodeWithText("Pay now", ignoreCase = true).tap(window)
        // The gateway page could not be had: the dialog offers to ask again.
        waitFor { runCatching { compose.onNodeWithText("Please try again", ignoreCase = true).assertExists() }.getOrNull() }
        compose.onNodeWithText("Please try again", ignoreCase = true).seen(window)
        // The payment URL is answered only now, so the first request fails and Retry makes the
        // second one, as the count of two below checks.
        answer("GET/operations/paymentUrl", """{"url":"https://pay.test/gateway"}""")
        compose.onNodeWithText("Retry", ignoreCase = true).tap(window)

        // The activity's view tree is searched until a web view has loaded a URL; the expected URL
        // adds the card id as a query.
        val web = waitFor { findWebView(main.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://pay.test/gateway?card=C1", shadowOf(web).lastLoadedUrl)
        assertEquals(2, backend.log.count { it.startsWith("GET /operations/paymentUrl") })
    }

    @Test
    fun scheduledPurchasesRefuseAnAmountThatIsNoNumberAndSaveAValidOne() {
        // The purchase limits 50 and 600 give the From 50 to 600 hint, and enabled true is sent
        // back as programPurchasesEnabled.
        answer("GET/operations/creditProgramming/C1", """{"programmingReceiptsAllowed":true,
            "purchase":{"enabled":true,"amount":"150","minValue":"50","maxValue":"600","widthdrawal":false}}""")
        answer("POST/operations/creditProgramming/C1", "{}")
        openOption("Programar compras", mapOf("SFC_CARD_CONFIG_PROGRAM_PURCHASE" to true))

        waitFor { runCatching { compose.onNodeWithText("From 50 to 600").assertExists() }.getOrNull() }
        compose.onNodeWithText("From 50 to 600").seen(window)
        // Letters are typed first, so Save shows the validation message instead of a success.
        compose.onNodeWithText("Amount").seen(window).performTextInput("doscientos")
        compose.onNodeWithText("Save").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Enter a valid amount").assertExists() }.getOrNull() }
        compose.onNodeWithText("Enter a valid amount").seen(window)

        // Replacement clears the rejected text; the amount 200 goes out as 200.0.
        compose.onNodeWithText("Amount").seen(window).performTextReplacement("200")
        compose.onNodeWithText("Save").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Purchases scheduled").assertExists() }.getOrNull() }
        compose.onNodeWithText("Purchases scheduled").seen(window)
        val sent = backend.log.last { "/operations/creditProgramming/C1" in it }
        assertTrue(sent, sent.startsWith("POST /operations/creditProgramming/C1 -> 200"))
        assertTrue(sent, sent.contains("\"programPurchasesEnabled\":true") && sent.contains("\"requestedAmount\":200.0"))
        // The success screen goes back to the global position.
        compose.onNodeWithText("Back to your cards").tap(window)
        // Back on the global position, the card is found again by its last four digits.
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithText("...5678").seen(window)
    }

    @Test
    fun theCardsOptionsLeadToItsStatementsAndTheirHistory() {
        // The statement's start and end dates are shown as one range line, next to its total
        // amount.
        answerStatements()
        openOption("Ver extractos")

        waitFor { runCatching { compose.onNodeWithText("01/03/2026 – 31/03/2026").assertExists() }.getOrNull() }
        compose.onNodeWithText("01/03/2026 – 31/03/2026").seen(window)
        compose.onNodeWithText("125,40 €").seen(window)
        answer("POST/cardsbff/historicExtracts", """{"legacyExtracts": [{"year": "2025", "extracts": [
            {"startDate": "2025-12-01", "endDate": "2025-12-31", "link": "https://cards.test/e/0"}]}]}""")
        compose.onNodeWithText("Earlier statements").tap(window)
        waitFor { runCatching { compose.onNodeWithText("2025").assertExists() }.getOrNull() }
        compose.onNodeWithText("2025").seen(window)
        compose.onNodeWithText("Statement history").seen(window)
        // Both statement requests carry the card id as a query; cutting each line at body= leaves
        // method, path and status to compare.
        assertEquals(listOf("POST /cardsbff/extracts?id=C1 -> 200", "POST /cardsbff/historicExtracts?id=C1 -> 200"),
            backend.log.filter { "/cardsbff/" in it }.map { it.substringBefore(" body=") })
    }

    @Test
    fun aStatementsOptionsLeadToItsMovements() {
        // Here the dates come in ISO form, and the movements request must carry the same two
        // strings.
        answer("POST/cardsbff/extracts", """{"cards": [{"id": "C1", "number": "4000 **** 5678"}],
            "extracts": [{"amountTotal": "125,40 €", "startDate": "2026-03-01", "endDate": "2026-03-31", "link": "https://cards.test/e/1"}]}""")
        openOption("Ver extractos")
        waitFor { runCatching { compose.onNodeWithText("125,40 €").assertExists() }.getOrNull() }
        compose.onNodeWithText("125,40 €").seen(window)

        compose.onNodeWithText("Statement options").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Statement movements").assertExists() }.getOrNull() }
        compose.onNodeWithText("Statement movements").seen(window)
        compose.onNodeWithText("Statement movements").tap(window)

        // The statement's movements are asked for the card, in the statement's period.
        val sent = waitFor { backend.log.lastOrNull { "/cardsbff/cardMovements/C1" in it } }
        assertTrue(sent, sent.contains("\"startDate\":\"2026-03-01\"") && sent.contains("\"endDate\":\"2026-03-31\""))
    }

    @Test
    fun statementsThatCouldNotBeLoadedAreAskedForAgain() {
        // No statements answer is registered yet, so the first load fails and the error with Try
        // again shows.
        openOption("Ver extractos")

        waitFor { runCatching { compose.onNodeWithText("Your statements could not be loaded").assertExists() }.getOrNull() }
        compose.onNodeWithText("Your statements could not be loaded").seen(window)
        answerStatements()
        compose.onNodeWithText("Try again").tap(window)
        waitFor { runCatching { compose.onNodeWithText("125,40 €").assertExists() }.getOrNull() }
        compose.onNodeWithText("125,40 €").seen(window)
    }

    /**
     * A statements answer whose dates are already in display form, used by both the load test and
     * the retry test.
     */
    private fun answerStatements() = answer("POST/cardsbff/extracts", """{"cards": [{"id": "C1", "number": "4000 **** 5678"}],
        "extracts": [{"amountTotal": "125,40 €", "startDate": "01/03/2026", "endDate": "31/03/2026", "link": "https://cards.test/e/1"}]}""")


    /**
     * Each answer is kept as a file under section.launch.answers, named by method and path plus
     * .json; deleting that file, as one test does, takes the answer away.
     */
    private fun answer(path: String, json: String) = section.launch.answer(path, json)

    /** The first card's screen, from a tap on the card. */
    private fun openCard(remoteDefaults: Map<String, Any> = emptyMap()): MainActivity {
        // remoteDefaults are the remote flags the section starts with. The card screen is reached
        // by tapping the card's last digits and is ready once the holder name shows.
        val main = section.openSection(compose, remoteDefaults)
        compose.onNodeWithText("...5678").tap(window)
        waitFor { runCatching { compose.onNodeWithText("ANA RUIZ").assertExists() }.getOrNull() }
        compose.onNodeWithText("ANA RUIZ").seen(window)
        return main
    }

    /**
     * A tap on [words] of a text node, where its layout puts them: Robolectric's text metrics
     * (legacy graphics) map a tap on the node's middle to the offset past the text, off its link;
     * words after a text's first styled run need [LetterTextPaint].
     */
    private fun tapWords(node: SemanticsNodeInteraction, words: String) {
        node.performScrollTo().seen(window)
        val results = mutableListOf<TextLayoutResult>()
        val semantics = node.fetchSemanticsNode()
        // The node's GetTextLayoutResult action fills the list with its current layout.
        semantics.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
        val layout = results.first()
        val start = layout.layoutInput.text.indexOf(words)
        val y = semantics.size.height / 2f
        // Each pixel column is tried at its centre, left to right, until the layout maps it to a
        // character inside the words. For Change at index 0 with 6 letters, offsets 0 to 5 match,
        // and first throws if no column does.
        val x = (0 until semantics.size.width).map { it + 0.5f }
            .first { layout.getOffsetForPosition(Offset(it, y)) in start until start + words.length }
        node.performTouchInput { click(Offset(x, y)) }
    }

    /**
     * Depth-first: a WebView is returned as it is, a group's children are searched in order and
     * the first match wins; any other view gives null.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** One of the first card's options. */
    private fun openOption(option: String, remoteDefaults: Map<String, Any> = emptyMap()) =
        section.openOption(compose, option, remoteDefaults)

    /**
     * Probes return null until their condition is met; the first non-null value is returned.
     */
    private fun <T> waitFor(probe: () -> T?): T = SfcSection.waitFor(compose, probe)
}
