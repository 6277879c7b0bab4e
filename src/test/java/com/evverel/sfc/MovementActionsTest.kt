/*
 * Goes from the global position to the first card's movements, then checks the actions sheet, the
 * receipts and statements it leads to, and the request that the movement search sends. SfcSection
 * writes the dashboard answer at construction; each test adds its page answers through
 * section.launch.answer, and openMovements() writes the movements answer just before
 * section.open(). Taps go through section.window, the section's window once it has opened. The
 * search test reads its result from the backend's request log rather than from the screen.
 */
package com.evverel.sfc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.seen
import testsupport.tap

/** The card's movements from the global position: their actions sheet, the receipts it leads to and their search. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MovementActionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built per test instance with the dashboard answered before any test opens it.
     */
    private val section = SfcSection().also { it.answerDashboard() }
    /**
     * A getter, because section.window is the host's window before open() and the section's
     * afterwards; reading it on each access always returns the current one.
     */
    private val window get() = section.window

    @After
    fun tearDown() {
        section.close()
    }

    @Test
    fun theActionsOfACashCardsMovementsOfferToDeferAndLeadToItsReceiptsAndHowTheyArePaid() {
        openMovements()

        compose.onNodeWithText("Actions").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Aplazar compras").assertExists() }.getOrNull() }
        compose.onNodeWithText("Aplazar compras").seen(window)
        // The receipts entry sits in the same actions sheet as the defer option.
        compose.onNodeWithText("Ver recibos").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Receipts").assertExists() }.getOrNull() }
        compose.onNodeWithText("Receipts").seen(window)

        // The receipts tell how a cash card's receipts are paid.
        compose.onNodeWithText("How your payment works").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Pay in full").assertExists() }.getOrNull() }
        compose.onNodeWithText("Pay in full").seen(window)
        // This card is expected to offer only paying in full: the instalments option must not be
        // in the tree at all.
        compose.onNodeWithText("Pay in instalments").assertDoesNotExist()
    }

    @Test
    fun theReceiptsSearchSheetLeadsToTheCardsStatements() {
        // Written before openMovements() so the receipts page finds it; it lists the same card C1
        // and one receipt whose capital, 120,00, is waited on below.
        section.launch.answer("POST/cardsbff/pages/cardReceipts/debit", """{"cardType": "debit", "cards": [$card], "receipts": {"receiptsResponseList":
            {"hasNext": false, "cardReceipts": [{"operationDate": "01/03/2026", "receiptCapital": "120,00", "returned": false}]}}}""")
        openMovements()
        compose.onNodeWithText("Actions").tap(window)
        // The sheet is waited for again here because this test does not pass through the earlier
        // defer check.
        waitFor { runCatching { compose.onNodeWithText("Ver recibos").assertExists() }.getOrNull() }
        compose.onNodeWithText("Ver recibos").seen(window)
        compose.onNodeWithText("Ver recibos").tap(window)

        waitFor { runCatching { compose.onNodeWithText("120,00").assertExists() }.getOrNull() }
        compose.onNodeWithText("120,00").seen(window)
        compose.onNodeWithText("Search").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Search receipts").assertExists() }.getOrNull() }
        compose.onNodeWithText("Search receipts").seen(window)
        compose.onNodeWithText("See statements").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Statements").assertExists() }.getOrNull() }
        compose.onNodeWithText("Statements").seen(window)
    }

    @Test
    fun theMovementsSearchAsksForTheCardsMovementsOfTheMerchant() {
        openMovements()

        compose.onNodeWithText("Search").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Merchant").assertExists() }.getOrNull() }
        // The merchant field is typed into only after the search sheet shows it.
        compose.onNodeWithText("Merchant").seen(window).performTextInput("Hipermercado")
        compose.onNodeWithText("Show results").tap(window)

        // The list asks for the card's movements with the sheet's filter.
        val sent = waitFor { section.launch.backend.log.lastOrNull { "/cardsbff/cardMovements/C1" in it } }
        // The log entry doubles as the failure message; the body must carry the typed merchant
        // under "concept".
        assertTrue(sent, sent.contains("\"concept\":\"Hipermercado\""))
    }

    /**
     * Interpolated into both the movements and the receipts answers, so both pages list card C1
     * ending 5678, which the global position also shows as "...5678".
     */
    private val card = """{"id": "C1", "number": "4000 **** 5678", "role": "holder", "status": "active"}"""

    /** The section from the app's SFC destination, then the first card's movements. */
    private fun openMovements() {
        // One debit movement whose concept, "Hipermercado Madrid", is what the list is waited on
        // below.
        section.launch.answer("POST/cardsbff/page/cardMovements/debit", """{"cards": [$card], "movements": {"hasNext": false, "movements": [
            {"movement": {"operationDate": "02/03/2026", "concept": "Hipermercado Madrid", "amount": "-45,20", "network": "IN", "lineType": "debit_imm"}}]}}""")
        // The returned activity is not needed: taps go through window, which now points at the
        // section.
        section.open()
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithText("...5678").seen(window)
        compose.onNodeWithText("Ver movimientos").tap(window)
        waitFor { runCatching { compose.onNodeWithText("Hipermercado Madrid").assertExists() }.getOrNull() }
        compose.onNodeWithText("Hipermercado Madrid").seen(window)
    }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor { compose.waitForIdle(); probe() }
}
