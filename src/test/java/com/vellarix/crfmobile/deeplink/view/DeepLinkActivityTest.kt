/*
 * Each test builds DeepLinkActivity through Robolectric's full setup with a link as the Intent's
 * data, then reads from its shadow which activity it started and checks that it is finishing. The
 * shortcut case is checked straight after setup, while the failed-lookup case first drains the
 * main looper.
 */
package com.vellarix.crfmobile.deeplink.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A link into the app: a shortcut link names its screen, which opens in place of the link's activity;
 * a link whose lookup fails (offline) opens the home.
 */
@RunWith(AndroidJUnit4::class)
class DeepLinkActivityTest {

    /**
     * A custom-scheme link whose host names a shortcut, expected to lead to PelsaBexActivity.
     */
    @Test
    fun aShortcutLinkOpensItsScreen() {
        val link = Intent(ApplicationProvider.getApplicationContext(), DeepLinkActivity::class.java)
            .setData(Uri.parse("c4app://shortcut:CARTILLA"))

        // setup() runs create through resume, so any start made in those callbacks is already
        // recorded.
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()

        // nextStartedActivity is read without a null check here, so the test throws if nothing was
        // started.
        assertEquals(PelsaBexActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkThatCannotBeLookedUpOpensTheHome() {
        val link = Intent(ApplicationProvider.getApplicationContext(), DeepLinkActivity::class.java)
            .setData(Uri.parse("https://www.retailer.example/app/offer"))

        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The home is started only after queued main-thread work runs, so the looper is idled
        // before reading the started activity.
        shadowOf(Looper.getMainLooper()).idle()

        // The null-safe chain turns a missing start into a failed comparison with null rather than
        // an exception.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
