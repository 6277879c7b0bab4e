package app.webview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.FunnelsProductsUrls
import app.core.SessionData
import com.evverel.sfc.SfcSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A financial product's page as the customer opens it: the app's SFC destination, the global
 * position, a card's options, a product; the section's web view loads the product's page for the
 * card with the customer's financial session.
 */
@RunWith(AndroidJUnit4::class)
class WebViewScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val section = SfcSection().also { it.answerDashboard() }

    @After
    fun tearDown() = section.close()

    @Test
    fun aCardsProductOpensItsPageWithTheFinancialSession() {
        val storage = section.launch.component.getSecureStorage()
        storage.putValue("ACCOUNT_SESSION_DATA", SessionData(session = "sfc-session", sfcSession = "sfc-jwt"))
        storage.putValue("FUNNELS_PRODUCTS_URLS", FunnelsProductsUrls(loansUrl = "https://cards.test/loans"))
        val activity = section.open(mapOf("SFC_LOANS" to true))

        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithText("Options").performClick()
        waitFor { runCatching { compose.onNodeWithText("Préstamos").assertExists() }.getOrNull() }
        compose.onNodeWithText("Préstamos").performClick()

        val web = waitFor { find(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://cards.test/loans?card=C1", shadowOf(web).lastLoadedUrl)
        assertEquals("client-1", shadowOf(web).lastAdditionalHttpHeaders["u_id"])
    }

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
