package com.evverel.sfc.feature

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.sfc.SfcSection
import com.evverel.sfc.feature.publiclanding.PublicLandingFragment
import com.evverel.sfc.feature.publiclanding.WebViewBridge
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.wallet.view.PassCatchmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch.Companion.waitFor

/**
 * The financial section's host as the app's SFC destination opens it with the web flow on: its
 * public landing from the backend's answers, and the way on to the PASS application. (Without the
 * web flow, a session goes on to the global position: every [SfcSection.open].)
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class HostActivityTest {

    private val section = SfcSection(financialSession = false)

    @After
    fun tearDown() {
        section.close()
    }

    @Test
    fun theLandingShowsTheBackendsPageAndLeadsToThePassApplication() {
        // The web flow: the landing shows the page whatever the session (a signed-in client's session counts as the section's).
        val host = section.openHost(mapOf("SFC_WEB_FLOW" to true))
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
        val app: MainApplication = ApplicationProvider.getApplicationContext()
        assertEquals(PassCatchmentActivity::class.java.name,
            app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
    }
}
