/*
 * Checks the card PIN flow through an SfcSection with the dashboard answered. Each test opens the
 * PIN option, types four digits, asks for the PIN, then reads both the screen and the backend log.
 * The PIN answer is registered only when a request should succeed. Without it the request is
 * logged with a 404 and the screen offers a retry, which makes a second request.
 */
package com.evverel.sfc

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.seen
import testsupport.tap

/** The card's PIN, asked for from the card's options on the global position. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CardPinTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }
    /**
     * Getters, so each read goes to the section's current launch and window.
     */
    private val backend get() = section.launch.backend
    private val window get() = section.window

    @After
    fun tearDown() {
        section.close()
    }

    /**
     * Keyed by method and path with no space; the answer's pin is what the screen must show.
     */
    private fun answerPin() = section.launch.answer("POST/operations/pin/C1", """{"id":"C1","pin":"4821"}""")

    @Test
    fun thePinTheBackendGivesIsShownOnceTheDigitsMatchTheCard() {
        answerPin()
        openPin()

        compose.onNode(hasSetTextAction()).seen(window).performTextInput("3333")
        compose.onNodeWithText("Show PIN", ignoreCase = true).tap(window)

        waitFor { runCatching { compose.onNodeWithText("4821").assertExists() }.getOrNull() }
        compose.onNodeWithText("4821").seen(window)
        // The typed digits go out in the request body; single also fails if the PIN was asked for
        // more than once.
        assertTrue(backend.log.single { "/operations/pin/" in it }.contains("\"lastFourFidelityDigits\":\"3333\""))
    }

    @Test
    fun aFailedRequestOffersToTryAgain() {
        openPin()

        compose.onNode(hasSetTextAction()).seen(window).performTextInput("3333")
        compose.onNodeWithText("Show PIN", ignoreCase = true).tap(window)
        waitFor { runCatching { compose.onNodeWithText("The PIN could not be shown").assertExists() }.getOrNull() }
        compose.onNodeWithText("The PIN could not be shown").seen(window)
        assertTrue(backend.log.single { "/operations/pin/" in it }.startsWith("POST /operations/pin/C1 -> 404"))

        // Registered only after the failure, so the retry is the first request that can succeed;
        // two PIN requests are then expected in the log.
        answerPin()
        compose.onNodeWithText("Try again", ignoreCase = true).tap(window)
        waitFor { runCatching { compose.onNodeWithText("4821").assertExists() }.getOrNull() }
        compose.onNodeWithText("4821").seen(window)
        assertEquals(2, backend.log.count { "/operations/pin/" in it })
    }

    /** The section from the app's SFC destination; the first card's options offer its PIN. */
    private fun openPin() {
        section.openOption(compose, "Recordar PIN", mapOf("SFC_CARD_CONFIG_PIN_CARD" to true))
        waitFor { runCatching { compose.onNode(hasSetTextAction()).assertExists() }.getOrNull() }
    }

    private fun <T> waitFor(probe: () -> T?): T = SfcSection.waitFor(compose, probe)
}
