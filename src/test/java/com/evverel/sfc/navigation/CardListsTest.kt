package com.evverel.sfc.navigation

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.evverel.sfc.SfcSection
import androidx.compose.ui.test.onNodeWithText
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
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.seen
import testsupport.tap

/** The card's screens of the financial section (its settings and movements), from its global position, on the card API's answers. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CardListsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }
    private val window get() = section.window
    private val card = """{"id": "C1", "number": "5555 0000 1111", "role": "holder", "status": "active"}"""

    @After
    fun tearDown() {
        section.close()
    }

    @Test
    fun theMovementListShowsTheCardsDebitMovementsAndOpensOne() {
        answer("POST/cardsbff/page/cardMovements/debit", """{"cards": [$card], "movements": {"hasNext": false, "movements": [
            {"period": "marzo"},
            {"movement": {"operationDate": "02/03/2026", "concept": "Hipermercado Madrid", "amount": "-45,20", "network": "IN", "lineType": "debit_imm"}}]}}""")
        openSection()
        compose.onNodeWithText("Ver movimientos").tap(window)

        waitFor { runCatching { compose.onNodeWithText("Hipermercado Madrid").assertExists() }.getOrNull() }
        compose.onNodeWithText("Hipermercado Madrid").seen(window)
        compose.onNodeWithText("Cambio de periodo 21 de marzo").seen(window)
        assertTrue(section.launch.backend.log.any { it.startsWith("POST /cardsbff/page/cardMovements/debit?id=C1&page=0") })

        compose.onNodeWithText("Hipermercado Madrid").tap(window)
        // The detail sheet: the movement's type from its network, and its amount without the sign.
        waitFor { runCatching { compose.onNodeWithText("Compra Examplemart").assertExists() }.getOrNull() }
        compose.onNodeWithText("Compra Examplemart").seen(window)
        compose.onNodeWithText("45,20").seen(window)
    }

    @Test
    fun theCardScreenShowsTheCardsConfigurationAndPaymentMethods() {
        answer("POST/operations/pages/cardConfiguration/C1", """{"cardConfiguration": {
            "mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ", "cardAuthorised": "LUIS RUIZ", "isCardEnabled": true},
            "paymentMethodsInformation": {"debitLinePaymentMethod": "debit_eom", "outsidePaymentMethod": "credit"}}}""")
        answer("POST/operations/cards/C1", """{"cardConfiguration": {"mainInformation": {"cardNumber": "5555000011112222",
            "cardHolder": "ANA RUIZ", "cardAuthorised": "LUIS RUIZ", "isCardEnabled": false}}}""")
        openSection()
        compose.onNodeWithText("...5678").tap(window)

        waitFor { runCatching { compose.onNodeWithText("ANA RUIZ").assertExists() }.getOrNull() }
        compose.onNodeWithText("ANA RUIZ").seen(window)
        compose.onNodeWithText("LUIS RUIZ").seen(window)
        // The payment methods as the backend's codes name them: end of month for the debit line, credit outside it.
        compose.onNodeWithText("CONTADO FIN DE MES").seen(window)
        compose.onNodeWithText("CRÉDITO").seen(window)
        // The outside payment method offers its change.
        compose.onNodeWithText("Change method").seen(window)

        // The activation switch turns the card off.
        compose.onAllNodes(isToggleable()).onFirst().tap(window)
        waitFor { section.launch.backend.log.firstOrNull { it.startsWith("POST /operations/cards/C1") } }
        assertTrue(section.launch.backend.log.first { it.startsWith("POST /operations/cards/C1") }.contains("disabled"))
    }

    private fun answer(path: String, json: String) = section.launch.answer(path, json)

    /** The section from the app's SFC destination, once the global position shows the cards. */
    private fun openSection() {
        section.open()
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithText("...5678").seen(window)
    }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor { compose.waitForIdle(); probe() }
}
