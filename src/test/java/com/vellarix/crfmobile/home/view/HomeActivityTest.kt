/*
 * Opens the signed-in home through the launcher with news answered empty and tooltips answered
 * with wizard images for each density, waits for the tooltip wizard to show, then taps its close
 * button and checks that the wizard is gone. The answers go in before home() so that the home's
 * first requests find them.
 */
package com.vellarix.crfmobile.home.view

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/** The signed-in home's post-login step (its HomePresenter), on the home the launcher opens. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class HomeActivityTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun close() = launch.close()

    @Test
    fun withNoPromotionTheHomeShowsItsTooltipWizardUntilClosed() {
        launch.answer("GET/md-news-v1/news", "[]")
        launch.answer("GET/md-news-v1/tooltips",
            """{"wizardImages": {"mdpi": "http://img.example/m.png", "hdpi": "http://img.example/h.png",
               "xxhdpi": "http://img.example/xx.png", "xxxhdpi": "http://img.example/xxx.png"}}""")

        val home = launch.home()
        val wizard = home.findViewById<View>(R.id.tooltipLayout)
        // waitFor retries until the block is non-null, and takeIf gives null while the wizard is
        // still hidden.
        waitFor { wizard.takeIf { it.visibility == View.VISIBLE } }

        Finger.tap(home.findViewById(R.id.close_wizards))
        assertEquals(View.GONE, wizard.visibility)
    }
}
