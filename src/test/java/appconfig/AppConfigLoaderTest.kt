/*
 * Loads AppConfig from an InMemoryPreferenceStore. An empty store gives version 0, false flags and
 * empty lists. Values stored under APP_VERSION, ACTIVATE_DEVOLUTION and SEARCH_BLACK_LIST come
 * back as appVersion, refundEnable and searchBlackListContains.
 */
package appconfig

import app.prefs.InMemoryPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ConcurrentHashMap

class AppConfigLoaderTest {

    /**
     * JUnit builds a new instance for each test, so each test starts from an empty store.
     */
    private val store = InMemoryPreferenceStore(ConcurrentHashMap())

    @Test
    fun nothingStoredGivesTheDefaults() {
        val config = AppConfigLoader.load(store)
        assertEquals(0, config.appVersion)
        assertFalse(config.showWarnings)
        assertFalse(config.refundEnable)
        assertTrue(config.searchBlackListContains.isEmpty())
        assertTrue(config.deliveryPricesInfo.isEmpty())
    }

    @Test
    fun storedValuesAreReadBackUnderTheirKeys() {
        store.putInt("APP_VERSION", 512)
        store.putBoolean("ACTIVATE_DEVOLUTION", true)
        store.putList("SEARCH_BLACK_LIST", listOf("tabaco"))

        val config = AppConfigLoader.load(store)
        assertEquals(512, config.appVersion)
        assertTrue(config.refundEnable)
        assertEquals(listOf("tabaco"), config.searchBlackListContains)
    }
}
