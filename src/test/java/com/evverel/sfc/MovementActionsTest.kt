package com.evverel.sfc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppLaunch

/** The card's movements from the global position: their actions sheet, the receipts it leads to and their search. */
@RunWith(AndroidJUnit4::class)
class MovementActionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }

    @After
    fun tearDown() {
        section.close()
    }

    @Test
    fun theActionsOfACashCardsMovementsOfferToDeferAndLeadToItsReceiptsAndHowTheyArePaid() {
        openMovements()

        compose.onNodeWithText("Actions").performClick()
        waitFor { runCatching { compose.onNodeWithText("Aplazar compras").assertExists() }.getOrNull() }
        compose.onNodeWithText("Ver recibos").performClick()
        waitFor { runCatching { compose.onNodeWithText("Receipts").assertExists() }.getOrNull() }

        // The receipts tell how a cash card's receipts are paid.
        compose.onNodeWithText("How your payment works").performClick()
        waitFor { runCatching { compose.onNodeWithText("Pay in full").assertExists() }.getOrNull() }
        compose.onNodeWithText("Pay in instalments").assertDoesNotExist()
    }

    @Test
    fun theReceiptsSearchSheetLeadsToTheCardsStatements() {
        section.launch.answer("POST/cardsbff/pages/cardReceipts/debit", """{"cardType": "debit", "cards": [$card], "receipts": {"receiptsResponseList":
            {"hasNext": false, "cardReceipts": [{"operationDate": "01/03/2026", "receiptCapital": "120,00", "returned": false}]}}}""")
        openMovements()
        compose.onNodeWithText("Actions").performClick()
        waitFor { runCatching { compose.onNodeWithText("Ver recibos").assertExists() }.getOrNull() }
        compose.onNodeWithText("Ver recibos").performClick()

        waitFor { runCatching { compose.onNodeWithText("120,00").assertExists() }.getOrNull() }
        compose.onNodeWithText("Search").performClick()
        waitFor { runCatching { compose.onNodeWithText("Search receipts text").assertExists() }.getOrNull() }
        compose.onNodeWithText("Extracts text").performClick()
        waitFor { runCatching { compose.onNodeWithText("Statements").assertExists() }.getOrNull() }
    }

    @Test
    fun theMovementsSearchAsksForTheCardsMovementsOfTheMerchant() {
        openMovements()

        compose.onNodeWithText("Search").performClick()
        waitFor { runCatching { compose.onNodeWithText("Merchant").assertExists() }.getOrNull() }
        compose.onNodeWithText("Merchant").performTextInput("Hipermercado")
        compose.onNodeWithText("Show results").performClick()

        // The list asks for the card's movements with the sheet's filter.
        val sent = waitFor { section.launch.backend.log.lastOrNull { "/cardsbff/cardMovements/C1" in it } }
        assertTrue(sent, sent.contains("\"concept\":\"Hipermercado\""))
    }

    private val card = """{"id": "C1", "number": "4000 **** 5678", "role": "holder", "status": "active"}"""

    /** The section from the app's SFC destination, then the first card's movements. */
    private fun openMovements() {
        section.launch.answer("POST/cardsbff/page/cardMovements/debit", """{"cards": [$card], "movements": {"hasNext": false, "movements": [
            {"movement": {"operationDate": "02/03/2026", "concept": "Hipermercado Madrid", "amount": "-45,20", "network": "IN", "lineType": "debit_imm"}}]}}""")
        section.open()
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithText("Ver movimientos").performClick()
        waitFor { runCatching { compose.onNodeWithText("Hipermercado Madrid").assertExists() }.getOrNull() }
    }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor { compose.waitForIdle(); probe() }
}
