/*
 * Opens the financial section through SfcSection, which walks from the app launch and home to
 * MainActivity, then checks the global position and where each profile menu entry leads. The
 * dashboard answer is written in init, before any test calls open(), and each test adds its own
 * answers or stored values before opening. openMenu() waits for the first card and then taps the
 * top bar's Back control. Results are read from the Compose tree, a WebView's last loaded URL, the
 * backend's request log or the next started intent, and tearDown closes the section after every
 * test.
 */
package com.evverel.sfc

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.FunnelsProductsUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.seen
import testsupport.tap

/** The financial section from the app's SFC destination: its global position and the profile menu's ways on. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MainActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds one instance per test, so each test gets its own launch and answers, closed
     * again in tearDown.
     */
    private val section = SfcSection()
    private lateinit var activity: MainActivity

    init {
        // Written at construction so the dashboard answer is in place before any test's open().
        section.answerDashboard()
    }

    @After
    fun tearDown() {
        // Destroys the activities, logs the account out so the financial session in secure storage
        // does not reach the next test, and closes the launch.
        section.close()
    }

    @Test
    fun theSfcDestinationOpensTheGlobalPositionOfTheCustomersCards() {
        activity = section.open()

        // The dashboard's upper-case customer name shows in the greeting with only its initials
        // capitalised.
        waitFor { runCatching { compose.onNodeWithText("Hola Ana García,").assertExists() }.getOrNull() }
        compose.onNodeWithText("Hola Ana García,").seen(activity.window.decorView)
        // The card number 4000123412345678 shows masked as its last four digits, "...5678".
        compose.onNodeWithText("...5678").seen(activity.window.decorView)
        // The dashboard's ACTIVE card shows as active.
        compose.onNodeWithText("Activa").seen(activity.window.decorView)
        // The returned receipt's amount can match more than one node, and onNodeWithText fails on
        // several matches, so the first one is taken.
        compose.onAllNodesWithText("25,00 €", substring = true).onFirst().seen(activity.window.decorView)
    }

    @Test
    fun theMenuLeadsToTheLegalDocumentsPage() {
        // Stored before open() so the menu's legal documents entry finds this URL.
        section.launch.component.getSecureStorage()
            .putValue("FUNNELS_PRODUCTS_URLS", FunnelsProductsUrls(legalDocumentationUrl = "https://cards.test/legal"))
        activity = section.open()

        openMenu()
        compose.onNodeWithText("Documentación Legal").tap(activity.window.decorView)
        // The page loads in a WebView inside the activity's view tree; lastLoadedUrl stays null
        // until a load happens, which keeps waitFor polling.
        val url = waitFor {
            find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        assertEquals("https://cards.test/legal", url)
    }

    @Test
    fun theMenuLeadsToThePersonalDataOfTheProfile() {
        // The personal data page asks the profile backend for this answer; its "compose" field is
        // the address line the screen is expected to show.
        section.launch.answer("GET/profilebff/pages/personalData", """{"customerData": {"name": "Ana", "surname": "Ruiz", "email": "ana@example.com"},
               "address": {"address": "Calle Mayor 1", "postalCode": "28013", "city": "Madrid", "compose": "Calle Mayor 1, 28013 Madrid"}}""")
        activity = section.open()

        openMenu()
        compose.onNodeWithText("Información Personal").tap(activity.window.decorView)
        waitFor { runCatching { compose.onNodeWithText("Hola Ana, ").assertExists() }.getOrNull() }
        compose.onNodeWithText("Hola Ana, ").seen(activity.window.decorView)
        compose.onNodeWithText("Ana Ruiz", substring = true).seen(activity.window.decorView)
        compose.onNodeWithText("Calle Mayor 1, 28013 Madrid").seen(activity.window.decorView)
        // single fails if the page was requested more than once or not at all; the deviceId query
        // parameter is only checked to be present, not for its value.
        assertTrue(section.launch.backend.log.single { "/profilebff/" in it }.startsWith("GET /profilebff/pages/personalData?deviceId="))
    }

    @Test
    fun theMenusContactCallsCustomerService() {
        activity = section.open()

        openMenu()
        compose.onNodeWithText("Contacto Banco Ejemplo").tap(activity.window.decorView)
        compose.onNodeWithText("Call customer service", ignoreCase = true).tap(activity.window.decorView)
        // Robolectric does not run the dialer: the started intent is only recorded and read back
        // here.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:900 100 200", dial.dataString)
    }

    @Test
    fun theMenusUrgentOperationsShowTheCardsPhonesAndItsPinCard() {
        // open() sets this as a remote config default before the section activity is built, so the
        // PIN card's flag reads true.
        activity = section.open(mapOf("SFC_PIN_CARD" to true))

        openMenu()
        compose.onNodeWithText("Operativas Urgentes").tap(activity.window.decorView)
        waitFor { runCatching { compose.onNodeWithText("Lost or stolen card? Call us").assertExists() }.getOrNull() }
        compose.onNodeWithText("Lost or stolen card? Call us").seen(activity.window.decorView)
        compose.onNodeWithText("555 010 101", substring = true).seen(activity.window.decorView)
        compose.onNodeWithText("You can also turn off your card", substring = true).seen(activity.window.decorView)
        // The PIN card shows while the remote flag allows it.
        compose.onNodeWithText("See PIN").seen(activity.window.decorView)
    }

    /** The global position's menu opens from its top bar once the dashboard's cards are shown. */
    private fun openMenu() {
        // The card number showing marks the dashboard as loaded, and the top bar can then be used.
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        // The menu opens from the top bar control described as "Back".
        compose.onNodeWithContentDescription("Back").tap(activity.window.decorView)
    }

    /**
     * Depth-first over the view tree, returning the first WebView found, or null if there is none.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** The view models' calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T = AppLaunch.waitFor { compose.waitForIdle(); probe() }
}
