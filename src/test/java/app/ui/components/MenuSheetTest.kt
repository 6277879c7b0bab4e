package app.ui.components

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.sfc.SfcSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The card's notification settings as a customer reaches them: launch -> home -> SFC destination ->
 * global position -> the card -> its PASS menu (the top bar button) -> Notificaciones. A failed load
 * is asked again from the error dialog; then the settings show the card's served configuration.
 */
@RunWith(AndroidJUnit4::class)
class MenuSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }

    @After
    fun close() = section.close()

    @Test
    fun theNotificationsRowOpensTheCardsNotificationSettings() {
        section.openSection(compose)
        compose.onNodeWithText("...5678").performClick()
        waitFor { runCatching { compose.onNodeWithText("...5678").assertDoesNotExist(); compose.onAllNodesWithContentDescription("Back")[0].assertExists() }.getOrNull() }
        compose.onAllNodesWithContentDescription("Back")[0].performClick()
        compose.onNodeWithText("Notificaciones").performClick()

        // No configuration served yet: the error dialog asks again.
        waitFor { runCatching { compose.onNodeWithText("Error dialog text", ignoreCase = true).assertExists() }.getOrNull() }
        section.launch.answer("GET/notifications/config", """{"foreignPurchases": true, "withdrawal": false}""")
        compose.onNodeWithText("Error dialog text", ignoreCase = true).performClick()

        waitFor { runCatching { compose.onNodeWithText("Save changes button", ignoreCase = true).assertExists() }.getOrNull() }
        assertEquals(2, section.launch.backend.log.count { it.startsWith("GET /notifications/config?cardId=C1") })
    }

    private fun <T> waitFor(probe: () -> T?): T = SfcSection.waitFor(compose, probe)
}
