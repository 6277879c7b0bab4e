package com.evverel.sfc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card2.FunnelsProductsUrls
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The financial section's Compose host: opened by its contract on a destination, and the ways on from there. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
        File(answers, "POST/dashboardbff/globalPosition/pages/1.json").apply { parentFile.mkdirs() }.writeText(
            """{"globalPosition": {"customer": {"name": "ANA"}, "cards": [{"id": "C1", "number": "4000123412345678"}]}}""")
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun theStartLeadsToTheLegalDocumentsPage() {
        (app as BaseApplication).let { (it.generatedComponent() as AppComponent).getSecureStorage() }
            .putValue("FUNNELS_PRODUCTS_URLS", FunnelsProductsUrls(legalDocumentationUrl = "https://cards.test/legal"))
        val scenario = open(bundleOf())

        openMenu()
        compose.onNodeWithText("Documentación Legal").performClick()
        val url = waitFor {
            var web: WebView? = null
            scenario.onActivity { web = find(it.window.decorView) }
            web?.let { shadowOf(it).lastLoadedUrl }
        }
        assertEquals("https://cards.test/legal", url)
    }

    @Test
    fun declaringAccountLinkingOpensTheRejectSheet() {
        open(bundleOf("DESTINATION" to "link_accounts_screen"))

        compose.onNodeWithText("Not now").performClick()
        waitFor { runCatching { compose.onNodeWithText("Reject linking your accounts?").assertExists() }.getOrNull() }
    }

    @Test
    fun theStartLeadsToThePersonalDataOfTheProfile() {
        File(answers, "GET/profilebff/pages/personalData.json").apply { parentFile.mkdirs() }.writeText(
            """{"customerData": {"name": "Ana", "surname": "Ruiz", "email": "ana@example.com"},
               "address": {"address": "Calle Mayor 1", "postalCode": "28013", "city": "Madrid", "compose": "Calle Mayor 1, 28013 Madrid"}}""")
        open(bundleOf())

        openMenu()
        compose.onNodeWithText("Información Personal").performClick()
        waitFor { runCatching { compose.onNodeWithText("Hola Ana, ").assertExists() }.getOrNull() }
        compose.onNodeWithText("Ana Ruiz", substring = true).assertExists()
        compose.onNodeWithText("Calle Mayor 1, 28013 Madrid").assertExists()
        assertTrue(backend.log.single { "/profilebff/" in it }.startsWith("GET /profilebff/pages/personalData?deviceId="))
    }

    /** The global position's menu opens from its top bar once the dashboard's cards are shown. */
    private fun openMenu() {
        waitFor { runCatching { compose.onNodeWithText("...5678").assertExists() }.getOrNull() }
        compose.onNodeWithContentDescription("Back").performClick()
    }

    private fun open(extras: android.os.Bundle): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(MainActivityContract().createIntent(app, extras)).also { compose.waitForIdle() }

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** The view models' calls run on background threads and post their states to the main looper. */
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
