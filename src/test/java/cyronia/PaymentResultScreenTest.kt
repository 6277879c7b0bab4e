package cyronia

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card.sync.ItemListFetcher
import app.card5.CardRepositoryImpl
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

/** Paying the card in advance: the button asks the backend for the payment page; a failed request offers to ask again. */
@RunWith(AndroidJUnit4::class)
class PaymentResultScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }

    @After
    fun stopBackend() = backend.shutdown()

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text, ignoreCase = true).assertExists() }.isSuccess

    @Test
    fun aFailedRequestForThePaymentPageIsAskedAgainFromTheDialog() {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val viewModel = CyroNiaViewModel(ItemListFetcher(CardRepositoryImpl(component.sfcApiService()), Dispatchers.IO))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { PaymentResultScreen(cardId = "C1", previousScreen = "Tarjetas", viewModel = viewModel) }
        settle { shown("Card button title") }

        compose.onNodeWithText("Card button title", ignoreCase = true).performClick()
        settle { shown("General try again") }
        compose.onNodeWithText("Week Tarjetas", ignoreCase = true).assertExists()

        File(answers, "GET/operations/paymentUrl.json").apply { parentFile!!.mkdirs() }.writeText("""{"url":"https://pay.test/gateway"}""")
        compose.onNodeWithText("Standard error", ignoreCase = true).performClick()
        settle { viewModel.state2 is CyroNiaState.IdleState }

        assertEquals(2, backend.log.count { it.startsWith("GET /operations/paymentUrl") })
        compose.onNodeWithText("General try again").assertDoesNotExist()
    }
}
