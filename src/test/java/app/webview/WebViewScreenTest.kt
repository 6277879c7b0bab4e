package app.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.FunnelsProductsUrls
import app.core.SessionData
import com.evverel.sfc.SfcSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.Finger

/**
 * A financial product's page as the customer opens it: the app's SFC destination, the global
 * position, a card's options, a product; the section's web view loads the product's page for the
 * card with the customer's financial session.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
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
        seen(activity.window.decorView, hasText("...5678"))
        tap(activity.window.decorView, hasText("Options") and hasClickAction())
        waitFor { runCatching { compose.onNodeWithText("Préstamos").assertExists() }.getOrNull() }
        tap(activity.window.decorView, hasText("Préstamos") and hasClickAction())

        val web = waitFor { find(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://cards.test/loans?card=C1", shadowOf(web).lastLoadedUrl)
        assertEquals("client-1", shadowOf(web).lastAdditionalHttpHeaders["u_id"])
    }

    @Test
    fun backOnTheDeferPurchasesPageAsksFirstAndLeavingGoesBackToTheCard() {
        section.launch.answer("POST/operations/pages/cardConfiguration/C1",
            """{"cardConfiguration": {"mainInformation": {"cardNumber": "5555000011112222", "cardHolder": "ANA RUIZ"}}}""")
        section.launch.component.getSecureStorage().putValue("ACCOUNT_SESSION_DATA", SessionData(session = "sfc-session", sfcSession = "sfc-jwt"))
        // The card's spent row offers deferring purchases when the remote flag is on.
        val activity = section.openSection(compose, mapOf("SFC_CARD_CONFIG_POSTPONE_PURCHASE" to true))
        tap(activity.window.decorView, hasText("...5678") and hasClickAction())
        waitFor { runCatching { compose.onNodeWithText("ANA RUIZ").assertExists() }.getOrNull() }
        seen(activity.window.decorView, hasText("ANA RUIZ"))
        // The link is a text whose words are the link: tapped on its first letters.
        compose.onNodeWithText("Defer purchases").performScrollTo().performTouchInput { click(Offset(4f, height / 2f)) }

        val web = waitFor { find(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/configuracion/aplazar-compras?card=C1"))
        compose.onNodeWithText("Leave this page?").assertIsNotDisplayed()

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { runCatching { compose.onNodeWithText("Leave this page?").assertIsDisplayed() }.getOrNull() }
        tap(activity.window.decorView, hasText("Leave", ignoreCase = true) and hasClickAction())
        // The page is left: its web view goes and the card shows again.
        waitFor { (find(activity.window.decorView) == null && compose.onAllNodesWithText("ANA RUIZ").fetchSemanticsNodes().isNotEmpty()).takeIf { it } }
    }

    /** The first node [matcher] finds, on [window]'s screen (a scrolling parent brings it there). */
    private fun seen(window: View, matcher: SemanticsMatcher) =
        Finger.onScreen(compose.onAllNodes(matcher).onFirst().fetchSemanticsNode(), window)

    /** A finger's touch at the centre of the first node [matcher] finds, on [window]'s screen. */
    private fun tap(window: View, matcher: SemanticsMatcher) {
        seen(window, matcher)
        compose.onAllNodes(matcher).onFirst().performTouchInput { click() }
        compose.waitForIdle()
    }

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor { compose.waitForIdle(); probe() }
}
