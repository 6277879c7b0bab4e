/*
 * Checks MainApplication on the Robolectric application. Calling onCreate again wipes the cache
 * directory only when the stored app version differs from the current one, and then stores the
 * current version. showKoGsmError opens the no-network screen a single time, however often it is
 * called.
 */
package com.vellarix.crfmobile.base.application

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivity
import extras.ExtraKey
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Application of the manifest, created as the start command creates it. */
@RunWith(AndroidJUnit4::class)
class MainApplicationTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun cacheIsWipedOnlyWhenTheStoredVersionIsNotTheCurrentOne() {
        // This is the version stored when Robolectric created the application and ran its
        // onCreate.
        assertEquals("284", PreferenceStore.getAppVersionPreference())
        val cached = File(app.cacheDir, "kept.json").apply { writeText("{}") }

        app.onCreate()
        assertTrue(cached.exists())

        // An older stored version makes the next onCreate clear the cache and write 284 back.
        PreferenceStore.setAppVersionPreference("283")
        app.onCreate()
        assertFalse(cached.exists())
        assertEquals("284", PreferenceStore.getAppVersionPreference())
    }

    @Test
    fun noNetworkErrorScreenOpensOnce() {
        app.showKoGsmError()
        // The second call must not start another activity, as the null check at the end shows.
        app.showKoGsmError()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(KOGsmErrorActivity::class.java.name, started.component?.className)
        // The default given is true, so false means the extra was written as false.
        assertFalse(started.getBooleanExtra(ExtraKey.HAS_CONNECTION.value(), true))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
