package com.vellarix.crfmobile.wallet.view

import android.Manifest
import android.graphics.Rect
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
 * then "PASS card"): its conditions, accepted with camera and microphone allowed, lead to the
 * personal-data step, whose answer is stored before the application form shows.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PassCatchmentActivityTest {

    private val launch = AppLaunch().signedIn()

    @Test
    fun eachStepsButtonSaysItsWordsAndLeadsToTheNextStepUpToTheApplicationForm() {
        shadowOf(launch.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        launch.answer("GET/md-news-v1/news", "[]")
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

        tapButton((activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PassCatchmentFragment).binding.acceptButton, "Accept")
        val data = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PassRecoverDataFragment
        Finger.seen(data.requireView(), "Shall we use the data we already have for your request?")
        Finger.tap(data.binding.radioButtonNo)
        Finger.tap(data.binding.radioButtonYes)
        assertFalse(data.binding.radioButtonNo.isChecked) // one answer at a time
        tapButton(data.binding.acceptButton, "Continue")

        assertTrue(PreferenceStore.isPassRecoverData)
        val form = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as CatchmentWebFragment
        // The form's web page takes the page under the bar.
        val page = activity.findViewById<View>(R.id.content_frame)
        val top = IntArray(2).also { page.getLocationOnScreen(it) }[1]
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
