package com.evverel.sfc.navigation

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.Card as Card2
import app.card2.CardRole
import app.card2.CardStatus
import app.parcel.cardToParcel
import backend.BackendStandIn
import com.evverel.sfc.MainActivity
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The card's screens of the financial section (its settings, movements and receipts), from the card API's answers. */
@RunWith(AndroidJUnit4::class)
class CardListsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private val card = """{"id": "C1", "number": "5555 0000 1111", "role": "holder", "status": "active"}"""

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun theMovementListShowsTheCardsDebitMovementsAndOpensOne() {
        answer("POST/cardsbff/page/cardMovements/debit", """{"cards": [$card], "movements": {"hasNext": false, "movements": [
            {"period": "marzo"},
            {"movement": {"operationDate": "02/03/2026", "concept": "Hipermercado Madrid", "amount": "-45,20", "network": "IN", "lineType": "debit_imm"}}]}}""")
        open(bundleOf("DESTINATION" to "movement_list", "CARD_ID" to "C1"))

        waitFor { runCatching { compose.onNodeWithText("Hipermercado Madrid").assertExists() }.getOrNull() }
        compose.onNodeWithText("Cambio de periodo 21 de marzo").assertExists()
        assertTrue(backend.log.any { it.startsWith("POST /cardsbff/page/cardMovements/debit?id=C1&page=0") })

        compose.onNodeWithText("Hipermercado Madrid").performClick()
        // The detail sheet: the movement's type from its network, and its amount without the sign.
        waitFor { runCatching { compose.onNodeWithText("Compra Examplemart").assertExists() }.getOrNull() }
        compose.onNodeWithText("45,20").assertExists()
    }

    @Test
    fun theReceiptListShowsTheCardsReceiptsAndOneOpensItsMovements() {
        answer("POST/cardsbff/pages/cardReceipts/credit", """{"cardType": "credit", "cards": [$card], "receipts": {"receiptsResponseList":
            {"hasNext": false, "cardReceipts": [{"operationDate": "01/03/2026", "receiptCapital": "120,00", "returned": false,
            "startDatePeriod": "2026-02-01", "endDatePeriod": "2026-02-28"}]}}}""")
        answer("POST/cardsbff/movementReceipts/debit", """{"movements": {"hasNext": false, "pendingMovements": 0, "movements": [
            {"movement": {"operationDate": "2026-02-10", "valueDate": "2026-02-10", "concept": "Gasolinera Sur", "amount": "-60,00"}}]}}""")
        open(bundleOf("DESTINATION" to "receipts_screen", "TYPE" to "CREDIT", "CARD_ID" to "C1"))

        waitFor { runCatching { compose.onNodeWithText("120,00").assertExists() }.getOrNull() }
        compose.onNodeWithText("5555 0000 1111").assertExists()
        compose.onNodeWithText("01/03/2026").performClick()
        // The receipt's detail: the movements of its period.
        waitFor { runCatching { compose.onNodeWithText("Gasolinera Sur").assertExists() }.getOrNull() }
        compose.onNodeWithText("Receipt detail").assertExists()
        assertTrue(backend.log.any { it.startsWith("POST /cardsbff/movementReceipts/debit?page=0&id=C1&startDate=2026-02-01&endDate=2026-02-28") })
    }

    @Test
    fun theCardScreenShowsTheCardsConfigurationAndPaymentMethods() {
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration": {
            "mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ", "cardAuthorised": "LUIS RUIZ", "isCardEnabled": true},
            "paymentMethodsInformation": {"debitLinePaymentMethod": "debit_eom", "outsidePaymentMethod": "credit"}}}""")
        val card = Card2("C1", "5555 0000 1111", CardRole.HOLDER, "", "", CardStatus.ACTIVE, "", "", emptyList())
        open(bundleOf("DESTINATION" to "card_settings_screen", "CARD" to card.cardToParcel(), "PREVIOUS_SCREEN" to "Movimientos"))

        waitFor { runCatching { compose.onNodeWithText("ANA RUIZ").assertExists() }.getOrNull() }
        compose.onNodeWithText("LUIS RUIZ").assertExists()
        // The payment methods as the backend's codes name them: end of month for the debit line, credit outside it.
        compose.onNodeWithText("CONTADO FIN DE MES").assertExists()
        compose.onNodeWithText("CRÉDITO").assertExists()
        // The outside payment method offers its change.
        compose.onNodeWithText("Change payment method label").assertExists()
    }

    @Test
    fun theExtractDetailShowsTheMovementsOfTheExtractsPeriod() {
        answer("POST/cardsbff/cardMovements/C1", """{"hasNext": false, "movements": [
            {"movement": {"operationDate": "2026-01-12", "valueDate": "2026-01-12", "concept": "Farmacia Centro", "amount": "-12,40"}}]}""")
        val card = Card2("C1", "5555 0000 1111", CardRole.HOLDER, "", "", CardStatus.ACTIVE, "", "", emptyList())
        open(bundleOf("DESTINATION" to "extract_detail_screen", "CARD" to card.cardToParcel(), "EXTRACT_TYPE" to "debit",
            "START_DATE" to "2026-01-01", "END_DATE" to "2026-01-31", "AMOUNT" to "250,00"))

        waitFor { runCatching { compose.onNodeWithText("Farmacia Centro").assertExists() }.getOrNull() }
        compose.onNodeWithText("Extract detail").assertExists()
        compose.onNodeWithText("250,00").assertExists()
        assertTrue(backend.log.any { it.startsWith("POST /cardsbff/cardMovements/C1?page=0") })
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun open(extras: android.os.Bundle): ActivityScenario<MainActivity> =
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
