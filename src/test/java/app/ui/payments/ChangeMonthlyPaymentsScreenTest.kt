/*
 * Renders CardChangeScreen in a bare activity, with a view model built from the application's
 * dependency component. The backend serves JSON files that the test writes to a temporary
 * directory. Before each test the backend starts and card C1's monthly data is written, giving a
 * range from 50,00 to 200,00; after each test the backend shuts down. The test picks the custom
 * amount option, types 250 and polls the screen until the range message appears.
 */
package app.ui.payments

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.FinanceViewModels
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Change monthly payments' own rule: an amount outside the card's range is refused (the suggested payment sent from the card is CardScreenLinksTest's). */
@RunWith(AndroidJUnit4::class)
class ChangeMonthlyPaymentsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val answers = Files.createTempDirectory("backend").toFile()
    /**
     * The backend is given this directory, and answer() writes each reply into it as a file named
     * after the method and path plus .json.
     */
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
        answer("POST/operations/pages/monthlyData/C1", """{"monthlyData": {"currentMonthly": "60,00", "suggestedMonthly": "100,00",
            "minMonthly": "50,00", "maxMonthly": "200,00", "spent": "900,00", "tin": "21,84", "tae": "19,92"},
            "termsAndConditions": "https://cards.test/terms"}""")
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun anAmountOutsideTheCardsRangeIsRefused() {
        open()

        waitFor("Otra mensualidad")
        compose.onNodeWithText("Otra mensualidad").performClick()
        settle()
        // onNode needs exactly one match, so only one field with a set-text action may be on
        // screen once the custom option is chosen.
        compose.onNode(hasSetTextAction()).performTextInput("250")
        // 250 is above the served maximum of 200,00, so the message names both bounds taken from
        // the monthly data.
        waitFor("Must be between 50,00 and 200,00")
    }

    private fun answer(path: String, json: String) =
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)

    private fun open() {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        // Both casts throw ClassCastException if the component or the factory's result is of
        // another type.
        val viewModel = FinanceViewModels.monthlyPayment(component.sfcApiService(), component.accountRepository()) as MonthlyPaymentViewModel
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { CardChangeScreen(cardId = "C1", previousScreen = "", viewModel = viewModel) }
    }

    private fun settle() {
        // The looper is idled first so that posted state updates land, and then Compose recomposes
        // and goes idle.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun waitFor(text: String) {
        // At most 100 rounds with a 100 ms sleep in each, so about ten seconds pass before giving
        // up.
        repeat(100) {
            settle()
            if (runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        // This final check runs outside runCatching, so a timeout fails with the assertion's own
        // message.
        compose.onNodeWithText(text).assertExists()
    }
}
