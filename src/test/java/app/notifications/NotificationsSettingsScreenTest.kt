package app.notifications

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card5.NotificationsSettingsRepository
import app.content2.ContentLoader
import app.content2.PreferenceSaver
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The card's purchase notifications: a failed load offers to try again, which loads the card's settings. */
@RunWith(AndroidJUnit4::class)
class NotificationsSettingsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }

    @After
    fun stopBackend() = backend.shutdown()

    private fun waitForText(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (runCatching { compose.onNodeWithText(text, ignoreCase = true).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text, ignoreCase = true).assertExists()
    }

    @Test
    fun aFailedLoadIsTriedAgainFromTheErrorDialog() {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val limits = NotificationsSettingsRepository(component.sfcApiService())
        val viewModel = NotificationsSettingsViewModel(ContentLoader(limits, Dispatchers.IO), PreferenceSaver(limits, Dispatchers.IO))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { CardScreen("C1", viewModel) }

        waitForText("Error dialog text")
        File(answers, "GET/notifications/config.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"foreignPurchases": true, "withdrawal": false}""")
        compose.onNodeWithText("Error dialog text", ignoreCase = true).performClick()

        waitForText("Save changes button")
        assertEquals(2, backend.log.count { it.startsWith("GET /notifications/config?cardId=C1") })
    }
}
