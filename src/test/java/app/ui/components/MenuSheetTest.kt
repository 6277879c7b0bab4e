package app.ui.components

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The card page's PASS menu (its top bar button): its notifications row opens the card's notification settings. */
@RunWith(AndroidJUnit4::class)
class MenuSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theNotificationsRowOpensTheCardsNotificationSettings() {
        File(answers, "POST/dashboardbff/globalPosition/pages/1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"globalPosition": {"customer": {"name": "ANA"}, "cards": [{"id": "C1", "number": "4000123412345678"}]}}""")
        ActivityScenario.launch<com.evverel.sfc.MainActivity>(MainActivityContract().createIntent(app, bundleOf()))
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        // The card opens its page (card settings), whose top bar button shows the PASS menu.
        compose.onNodeWithText("...5678").performClick()
        waitFor { runCatching { compose.onNodeWithText("...5678").assertDoesNotExist(); compose.onAllNodesWithContentDescription("Back")[0].assertExists() }.getOrNull() }

        compose.onAllNodesWithContentDescription("Back")[0].performClick()
        compose.onNodeWithText("Notificaciones").performClick()

        waitFor { backend.log.firstOrNull { it.startsWith("GET /notifications/config?cardId=C1") } }
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s: ${backend.log} ${compose.onRoot(useUnmergedTree = true).printToString()}")
    }
}
