package com.evverel.sfc.feature

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import app.core.SessionData
import com.evverel.sfc.MainActivity
import com.evverel.sfc.feature.publiclanding.PublicLandingFragment
import com.evverel.sfc.feature.publiclanding.WebViewBridge
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.wallet.view.PassCatchmentActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The financial section's host: its public landing from the backend's answers, and the way on to the PASS application. */
@RunWith(AndroidJUnit4::class)
class HostActivityTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
        // The signed-in customer's id, as the last sign-in stored it; no financial session is stored.
        (app as BaseApplication).let { (it.generatedComponent() as AppComponent).getSecureStorage() }
            .putString("ACCOUNT_REGISTRATION", "client-1")
        answer("GET/md-profileClientApp-v1/profileClient/client",
            """{"customer": {"profileId": "client-1", "name": "Ana", "email": "ana@example.com"}}""")
        answer("GET/md-profileClientApp-v1/profileClient/credentialIntegration",
            """{"webviewsUrls": {"publicLandingUrl": "https://cards.test/landing"}}""")
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun theLandingShowsTheBackendsPageAndLeadsToThePassApplication() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val landing = waitFor { host.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull() as? PublicLandingFragment }
        val web = landing.requireView().findViewById<WebView>(com.evverel.sfc.R.id.sfcLandingWebView)

        // Without a valid financial session the landing page is loaded, for this customer.
        waitFor { shadowOf(web).lastLoadedUrl }
        assertEquals("https://cards.test/landing", shadowOf(web).lastLoadedUrl)
        assertEquals("client-1", shadowOf(web).lastAdditionalHttpHeaders["u_id"])
        assertEquals("unlogged", shadowOf(web).lastAdditionalHttpHeaders["p_login_status"])

        // The page's "new PASS" button opens the PASS application with the customer's name.
        (shadowOf(web).getJavascriptInterface("Android") as WebViewBridge).NewPass("")
        val next = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("Ana", next.getStringExtra("username"))
        assertEquals(PassCatchmentActivity::class.java.name,
            app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
    }

    @Test
    fun aValidFinancialSessionGoesOnToTheGlobalPosition() {
        (app as BaseApplication).let { (it.generatedComponent() as AppComponent).getSecureStorage() }
            .putValue("ACCOUNT_SESSION_DATA", SessionData(session = "sfc-session"))
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val section = waitFor { shadowOf(host).nextStartedActivityForResult }
        assertEquals(MainActivity::class.java.name, section.intent.component?.className)
        assertEquals("global_position_screen", section.intent.getStringExtra("DESTINATION"))

        shadowOf(host).receiveResult(section.intent, Activity.RESULT_CANCELED, null)
        assertTrue(host.isFinishing)
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
