/*
 * Renders PersonalInformationScreen with a view model built on the application's own API client,
 * whose requests go to a BackendStandIn serving JSON files from a temporary folder. answerProfile
 * writes the profile answer at GET/profilebff/pages/personalData.json, so writing it before or
 * after show decides whether the first load succeeds. Because loading runs on Dispatchers.IO,
 * waitForText polls the screen instead of asserting once.
 */
package app.personalinfo

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card5.PersonalDataRepository
import app.cardfeature.CardsFetchUseCase
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import device.status.DeviceStatus
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The holder's personal data page: the backend's profile with dashes for what it lacks, or a dialog that loads it again. */
@RunWith(AndroidJUnit4::class)
class PersonalInformationScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val answers = Files.createTempDirectory("backend").toFile()
    /**
     * Started when the test instance is built, so each test gets its own backend and answers
     * folder; stopBackend shuts it down afterward.
     */
    private val backend = BackendStandIn(answers).also { it.start() }

    @After
    fun stopBackend() = backend.shutdown()

    private fun show() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The generated component provides sfcApiService, so the screen uses the app's real
        // network wiring.
        val component = app.generatedComponent() as AppComponent
        val viewModel = PersonalInfoViewModel(CardsFetchUseCase(PersonalDataRepository(component.sfcApiService(), DeviceStatus(app)), Dispatchers.IO))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { PersonalInformationScreen(previousScreen = "Tarjetas", viewModel = viewModel) }
    }

    /**
     * mkdirs creates the GET/profilebff/pages folders first so that writeText does not fail.
     */
    private fun answerProfile() = File(answers, "GET/profilebff/pages/personalData.json").apply { parentFile!!.mkdirs() }
        .writeText("""{"customerData": {"name": "Ana", "surname": "Ruiz", "email": "ana@example.com"}, "birthDate": "1990-03-05"}""")

    private fun waitForText(text: String) {
        // Up to 100 rounds of about 100 ms, roughly ten seconds, before the last assertExists
        // fails with its normal message.
        repeat(100) {
            // Idles both the Robolectric main looper and Compose each round, so results posted
            // from the IO thread get applied.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            // runCatching turns a missing node into another round instead of a failure.
            if (runCatching { compose.onNodeWithText(text, ignoreCase = true).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text, ignoreCase = true).assertExists()
    }

    @Test
    fun theProfileShowsItsBirthDateAndADashForTheMissingPhone() {
        answerProfile()
        show()

        waitForText("Hola Ana, ")
        // The birth date 1990-03-05 is shown day first as 05-03-1990.
        compose.onNodeWithText("05-03-1990").assertExists()
        compose.onNodeWithText("ana@example.com").assertExists()
        // The profile has no phone, so a "-" is shown in its place.
        assertTrue(compose.onAllNodesWithText("-").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aFailedLoadOffersToLoadAgain() {
        show()
        // With no answer file the load fails, and the dialog offers to go back to the screen
        // passed as previousScreen, "Tarjetas".
        waitForText("Ir a Tarjetas")

        // The answer is written only now, so the second load started by tapping Stay succeeds.
        answerProfile()
        compose.onNodeWithText("Stay", ignoreCase = true).performClick()
        waitForText("Hola Ana, ")
    }
}
