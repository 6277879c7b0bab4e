/*
 * Opens legal information by tapping the account's legal row, then builds the activity from the
 * recorded intent. One test checks the four row labels and the toolbar title's place, the pages
 * loaded for the legal notice and the cookie policy, and that each web view fills the content
 * frame. The other checks that the cookie settings row adds the consent preference center.
 */
package com.vellarix.crfmobile.my_account.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.PreferenceCenterFragment
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest.Companion.openAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import testsupport.assertTitleInBar

/** Legal information, opened from the account tab's legal row: the legal and cookie pages and the cookie settings. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MyAccountLegalActivityTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    /**
     * Asserts that the tap started MyAccountLegalActivity, then runs that same intent through
     * create, start and resume with setup.
     */
    private fun openLegal(): MyAccountLegalActivity {
        val account = openAccount(launch)
        Finger.tap(account.binding.legalLayout)
        val started = shadowOf(account.requireActivity()).nextStartedActivity
        assertEquals(MyAccountLegalActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(MyAccountLegalActivity::class.java, started).setup().get()
    }

    /**
     * Waits for a fragment of type F that already has a view; reified lets filterIsInstance see F
     * at runtime.
     */
    private inline fun <reified F : Fragment> MyAccountLegalActivity.shown(): F =
        waitFor { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null } }

    @Test
    fun theLegalNoticeAndTheCookiePolicyLoadTheirPages() {
        val activity = openLegal()
        val rows = activity.shown<LegalSettingsFragment>().binding
        // Each label is the row's first child read as a TextView; any other child yields the text
        // "null" and fails the comparison.
        assertEquals(listOf("Cookie settings", "Cookie policy", "Legal notice", "Privacy and security"),
            listOf(rows.cookiesConfigLayout, rows.cookiesLayout, rows.legalLayout, rows.securityLayout)
                .map { (it.getChildAt(0) as? TextView)?.text.toString() })
        for (row in listOf("Cookie settings", "Cookie policy", "Legal notice", "Privacy and security")) Finger.seen(rows.root, row)
        // The bar's title stands in the bar, above the page.
        val (title, bar) = activity.findViewById<View>(R.id.toolbar_title) to activity.findViewById<View>(R.id.toolbar)
        Finger.onScreen(title)
        assertTitleInBar(title, bar, rows.root)
        Finger.tap(rows.legalLayout)
        val legal = activity.shown<LegalInfoFragment>()
        assertEquals("https://www.retailer.example/aviso-legal/mas-info/", legal.binding.webview.mCarrefourWebViewPresenter.getUrl())
        assertFillsThePage(activity, legal.binding.webview)

        // Back is expected to return to the settings list, whose cookie row is tapped next.
        activity.onBackPressedDispatcher.onBackPressed()
        Finger.tap(activity.shown<LegalSettingsFragment>().binding.cookiesLayout)
        val cookies = activity.shown<CookiesPolicyFragment>()
        assertEquals("https://www.retailer.example/politica-de-cookies/mas-info/v3/info-01.aspx?heafoo=0",
            cookies.binding.webView.mCarrefourWebViewPresenter.getUrl())
        assertFillsThePage(activity, cookies.binding.webView)
    }

    /** [web] takes the page under the bar (the fragments' frame), and its WebView the page's width. */
    private fun assertFillsThePage(activity: MyAccountLegalActivity, web: CarrefourWebView) {
        Finger.onScreen(web)
        val page = activity.findViewById<View>(R.id.content_frame)
        assertEquals(listOf(page.width, page.height, page.width), listOf(web.width, web.height, web.mWebView.measuredWidth))
    }

    @Test
    fun theCookieSettingsOpenTheConsentPreferenceCenter() {
        val activity = openLegal()
        Finger.tap(activity.shown<LegalSettingsFragment>().binding.cookiesConfigLayout)

        // Passes once the preference center fragment is found in the activity's fragment manager
        // under its tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag("OT_PC") as? PreferenceCenterFragment }
    }
}
