/*
 * Reads values through RemoteConfigSource over the FirebaseRemoteConfig instance, seeded only with
 * in-app defaults. The tests cover typed getters by remote name, and fallbacks for keys with no
 * default. They also cover JSON strings parsed into WifiConfig and the RemoteConfig interface
 * forms of the same reads, ending with clear.
 */
package app.remoteconfig2

import app.remoteconfig.WifiConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigSourceTest {

    /**
     * The tests read straight after setDefaultsAsync is called and expect the defaults already
     * visible.
     */
    private val firebase = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(
            mapOf(
                RemoteConfigKey.CITRUS_ACTIVE.remoteName to true,
                RemoteConfigKey.RECOVER_EMAIL_TIMER.remoteName to "90",
                RemoteConfigKey.PASS_TEXT.remoteName to "Pass",
                "wifi" to "{not json",
                "wifiCarrefour" to """{"ssid":"Store","security":"WPA2"}"""
            )
        )
    }
    private val source = RemoteConfigSource(firebase)

    @Test
    fun flagsAndValuesAreReadByRemoteName() {
        assertTrue(source.getBoolean(RemoteConfigKey.CITRUS_ACTIVE.remoteName))
        assertEquals(90L, source.getLong(RemoteConfigKey.RECOVER_EMAIL_TIMER.remoteName))
        assertEquals("Pass", source.getString(RemoteConfigKey.PASS_TEXT.remoteName))
    }

    @Test
    fun unknownKeysFallBackToEmptyDefaults() {
        // Keys with no default read as false, 0 and the empty string rather than failing.
        assertFalse(source.getBoolean(RemoteConfigKey.MAINTENANCE.remoteName))
        assertEquals(0L, source.getLong(RemoteConfigKey.COUPON_CARROUSEL_TIME.remoteName))
        assertEquals("", source.getString(RemoteConfigKey.TOP_BANNER.remoteName))
    }

    @Test
    fun jsonObjectsAreParsedAndBrokenOnesReadAsNull() {
        assertEquals("Store", source.getObject("wifiCarrefour", WifiConfig::class.java)?.ssid)
        assertNull(source.getObject("wifi", WifiConfig::class.java))
    }

    @Test
    fun callerFormsReadTheSameValuesAndClearDropsThem() {
        val config: RemoteConfig = source
        assertEquals(90.0, config.getDouble(RemoteConfigKey.RECOVER_EMAIL_TIMER.remoteName), 0.0)
        // A non-numeric string reads as 0.0 from getDouble.
        assertEquals(0.0, config.getDouble(RemoteConfigKey.PASS_TEXT.remoteName), 0.0)
        assertEquals("Pass", config[RemoteConfigKey.PASS_TEXT.remoteName])
        assertEquals("Store", config.get("wifiCarrefour", WifiConfig::class.java)?.ssid)
        assertTrue(config.isEnabled(RemoteConfigKey.CITRUS_ACTIVE.remoteName))

        // clear comes last in the test. Afterwards a seeded flag reads false and a seeded string
        // reads empty.
        config.clear()
        assertFalse(config.isEnabled(RemoteConfigKey.CITRUS_ACTIVE.remoteName))
        assertEquals("", config.getString(RemoteConfigKey.PASS_TEXT.remoteName))
    }
}
