/*
 * Checks the start-up clean-up done by initialize. It removes either a privacy-mode marker file
 * from the no-backup directory or the cc_state entry from the SDK's shared preferences. It then
 * records that it did so as a boolean flag in general_preferences. Once the flag is set, a later
 * marker is left in place; with nothing to remove, the flag stays unset.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketingCloudInitializerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val flags = app.getSharedPreferences("general_preferences", Context.MODE_PRIVATE)
    private val flag = "MarketingCloudSDK_PrivacyModeOverridden_1"

    @Test
    fun privacyModeMarkerIsClearedOnceAndRemembered() {
        val marker = File(app.noBackupFilesDir, "YOUR_MC_APP_ID_SFMC_PrivacyMode").apply { writeText("1") }
        MarketingCloudInitializer.initialize(app)
        assertFalse(marker.exists())
        assertTrue(flags.getBoolean(flag, false))

        // Once remembered, a new marker is left alone.
        marker.writeText("1")
        MarketingCloudInitializer.initialize(app)
        assertTrue(marker.exists())
    }

    @Test
    fun sdkStateMarkerIsClearedWhenNoFileExists() {
        val sdkPrefs = app.getSharedPreferences("mcsdk_YOUR_MC_APP_ID", Context.MODE_PRIVATE)
        // commit writes synchronously, so the entry is stored before initialize looks for it.
        sdkPrefs.edit().putString("cc_state", "privacy").commit()
        MarketingCloudInitializer.initialize(app)
        assertFalse(sdkPrefs.contains("cc_state"))
        assertTrue(flags.getBoolean(flag, false))
    }

    @Test
    fun nothingToClearLeavesTheFlagUnset() {
        MarketingCloudInitializer.initialize(app)
        assertFalse(flags.getBoolean(flag, false))
    }
}
