package app.ui.components

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.sfc.SfcSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.Finger

/**
 * The card's notification settings as a customer reaches them: launch -> home -> SFC destination ->
 * global position -> the card -> its PASS menu (the top bar button) -> Notificaciones. A failed load
 * is asked again from the error dialog; then the settings show the card's served configuration.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MenuSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }

    @After
    fun close() = section.close()

    @Test
    fun theNotificationsRowOpensTheCardsNotificationSettings() {
        window = section.openSection(compose).window.decorView
        compose.onNodeWithText("...5678").tap()
        waitFor { runCatching { compose.onNodeWithText("...5678").assertDoesNotExist(); compose.onAllNodesWithContentDescription("Back")[0].assertExists() }.getOrNull() }
        compose.onAllNodesWithContentDescription("Back")[0].tap()
        compose.onNodeWithText("Notificaciones").tap()

        // No configuration served yet: the error dialog asks again.
        waitFor { runCatching { compose.onNodeWithText("Try again", ignoreCase = true).assertExists() }.getOrNull() }
        section.launch.answer("GET/notifications/config", """{"foreignPurchases": true, "withdrawal": false}""")
        compose.onNodeWithText("Try again", ignoreCase = true).tap()

        waitFor { runCatching { compose.onNodeWithText("Save changes", ignoreCase = true).assertExists() }.getOrNull() }
        Finger.onScreen(compose.onNodeWithText("Save changes", ignoreCase = true).fetchSemanticsNode(), window)
        assertEquals(2, section.launch.backend.log.count { it.startsWith("GET /notifications/config?cardId=C1") })
    }

    private lateinit var window: View

    /** A finger's tap on the entry: found on screen (a scrolling parent brings it there), then clicked. */
    private fun SemanticsNodeInteraction.tap() {
        Finger.onScreen(fetchSemanticsNode(), window)
        performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    private fun <T> waitFor(probe: () -> T?): T = SfcSection.waitFor(compose, probe)
}
