package com.vellarix.crfmobile.wallet.view

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.Finger
import testsupport.assertTitleInBar

/**
 * The PASS card application: its conditions, accepted with camera and microphone allowed, lead to
 * the personal-data step, whose answer is stored before the application form shows.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PassCatchmentActivityTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun acceptingTheConditionsLeadsThroughTheDataStepToTheApplicationForm() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(PassCatchmentActivity::class.java).setup().get()
        val conditions = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PassCatchmentFragment
        assertTitleInBar(activity.findViewById(R.id.toolbar_title), activity.findViewById(R.id.toolbar), activity.findViewById(R.id.content_frame))

        conditions.binding.acceptButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val data = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PassRecoverDataFragment
        data.binding.radioButtonYes.performClick()
        data.binding.acceptButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(PreferenceStore.isPassRecoverData)
        val form = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as CatchmentWebFragment
        // The form's web view takes the page under the bar, and its WebView the page's width.
        Finger.onScreen(form.binding.webView)
        val page = activity.findViewById<View>(R.id.content_frame)
        assertEquals(listOf(page.width, page.height, page.width),
            listOf(form.binding.webView.width, form.binding.webView.height, form.binding.webView.mWebView.measuredWidth))
    }

    @After
    fun forgetTheAnswer() = PreferenceStore.setPassRecoverData(false)
}
