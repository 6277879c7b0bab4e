package com.vellarix.crfmobile.wallet.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.widget.Button
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.view.ClubFragment
import com.vellarix.crfmobile.club.view.ClubSavingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.webPageRect

/**
 * The PASS card application as a member opens it from the Club tab ("How to increase your savings",
 * then "PASS card"): its conditions fill the step's page, and accepted on a first visit, with camera
 * and microphone allowed when asked, lead to the personal-data step, whose answer the application
 * form is opened with.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PassCatchmentActivityTest {

    private val launch = AppLaunch().signedIn()

    @Test
    fun onAFirstVisitEachStepsButtonSaysItsWordsAndLeadsToTheNextStepUpToTheApplicationForm() {
        launch.answer("GET/md-news-v1/news", "[]")
        launch.answer("GET/md-appConfig-v1/config", """{"catchmentPassUrl": "https://pass.example/conditions", "catchmentPassDataUrl": "https://pass.example/form?d="}""")
        val home = launch.home()
        waitFor { MyAccountManager.isLoggedIn().takeIf { it } }
        AppLaunch.clickText(home.getHomeBinding().modularBottomNavigation, "Club")
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        Finger.seen(club.requireView(), "How to increase your savings")
        Finger.tap(club.binding.cardHowIncreaseSaving)
        val saving = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubSavingFragment }
        Finger.seen(saving.requireView(), "PASS card")
        Finger.tap(saving.binding.passLayout)
        val activity = Robolectric.buildActivity(PassCatchmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTitleInBar(activity.findViewById(R.id.toolbar_title), activity.findViewById(R.id.toolbar), activity.findViewById(R.id.content_frame))
        val page = activity.findViewById<View>(R.id.content_frame)
        val top = IntArray(2).also { page.getLocationOnScreen(it) }[1]

        // The conditions page takes the page under the bar, above Accept.
        val conditions = (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PassCatchmentFragment).binding
        assertEquals("https://pass.example/conditions", waitFor { shadowOf(conditions.myWebView.mWebView).lastLoadedUrl })
        val conditionsRect = webPageRect(conditions.myWebView.mWebView)
        val accept = IntArray(2).also { conditions.acceptButton.getLocationOnScreen(it) }[1]
        assertEquals(Rect(0, top, page.width, accept), conditionsRect)
        tapButton(conditions.acceptButton, "Accept")
        // Not yet allowed: Accept asks for both, and the member allows them.
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(launch.app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        val data = waitFor { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? PassRecoverDataFragment }
        Finger.seen(data.requireView(), "Shall we use the data we already have for your request?")
        Finger.tap(data.binding.radioButtonNo)
        Finger.tap(data.binding.radioButtonYes)
        assertFalse(data.binding.radioButtonNo.isChecked) // one answer at a time
        tapButton(data.binding.acceptButton, "Continue")

        val form = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as CatchmentWebFragment
        // The form opens with the member's data, as answered.
        val sent = String(Base64.decode(waitFor { shadowOf(form.binding.webView.mWebView).lastLoadedUrl }.removePrefix("https://pass.example/form?d="), Base64.DEFAULT))
        assertTrue(sent, sent.contains("\"dni\":\"00000000T\"") && sent.contains("\"scoreClubOption\":\"2\""))
        // The form's web page takes the page under the bar.
        assertEquals(Rect(0, top, page.width, top + page.height), webPageRect(form.binding.webView.mWebView))
    }

    /** [button] says [words] on screen, is a finger high, and is tapped. */
    private fun tapButton(button: Button, words: String) {
        Finger.onScreen(button)
        assertEquals(words, button.text.toString())
        assertTrue(Finger.name(button), button.height >= 48 * button.resources.displayMetrics.density)
        Finger.tap(button)
    }

    @After
    fun close() {
        PreferenceStore.setPassRecoverData(false)
        launch.close()
    }
}
