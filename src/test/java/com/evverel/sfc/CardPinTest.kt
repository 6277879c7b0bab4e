package com.evverel.sfc

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The card's PIN, asked for from the card's options on the global position. */
@RunWith(AndroidJUnit4::class)
class CardPinTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }
    private val backend get() = section.launch.backend

    @After
    fun tearDown() {
        section.close()
    }

    private fun answerPin() = section.launch.answer("POST/operations/pin/C1", """{"id":"C1","pin":"4821"}""")

    @Test
    fun thePinTheBackendGivesIsShownOnceTheDigitsMatchTheCard() {
        answerPin()
        openPin()

        compose.onNode(hasSetTextAction()).performTextInput("3333")
        compose.onNodeWithText("Show PIN", ignoreCase = true).performClick()

        waitFor { runCatching { compose.onNodeWithText("4821").assertExists() }.getOrNull() }
        assertTrue(backend.log.single { "/operations/pin/" in it }.contains("\"lastFourFidelityDigits\":\"3333\""))
    }

    @Test
    fun aFailedRequestOffersToTryAgain() {
        openPin()

        compose.onNode(hasSetTextAction()).performTextInput("3333")
        compose.onNodeWithText("Show PIN", ignoreCase = true).performClick()
        waitFor { runCatching { compose.onNodeWithText("The PIN could not be shown").assertExists() }.getOrNull() }
        assertTrue(backend.log.single { "/operations/pin/" in it }.startsWith("POST /operations/pin/C1 -> 404"))

        answerPin()
        compose.onNodeWithText("Try again", ignoreCase = true).performClick()
        waitFor { runCatching { compose.onNodeWithText("4821").assertExists() }.getOrNull() }
        assertEquals(2, backend.log.count { "/operations/pin/" in it })
    }

    /** The section from the app's SFC destination; the first card's options offer its PIN. */
    private fun openPin() {
        section.openOption(compose, "Recordar PIN", mapOf("SFC_CARD_CONFIG_PIN_CARD" to true))
        waitFor { runCatching { compose.onNode(hasSetTextAction()).assertExists() }.getOrNull() }
    }

    private fun <T> waitFor(probe: () -> T?): T = SfcSection.waitFor(compose, probe)
}
