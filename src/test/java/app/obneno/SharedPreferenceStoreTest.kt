/*
 * Runs SharedPreferenceStore over a real Robolectric SharedPreferences file. The store's results
 * are checked against raw preference reads and against literal key names, which confirms the
 * string each StorageKey maps to. Writes go through the 2-suffixed setters in most tests and
 * through the PreferenceStore interface in the last one. Both must land on the same keys, and
 * missing or removed entries must read as defaults.
 */
package app.obneno

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceStoreTest {

    /**
     * The same file object the store wraps, so raw reads from prefs show exactly which key the
     * store wrote.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("general_preferences", Context.MODE_PRIVATE)
    private val store = SharedPreferenceStore(prefs)

    @Test
    fun valuesComeBackUnderTheirStorageKeys() {
        store.putString2(StorageKey.COOKIE.value, "session-cookie")
        store.putBoolean2(StorageKey.TURN_TUTORIAL.value, true)
        store.putLong2(StorageKey.SERVER_DATE.value, 1_700_000_000_000L)

        assertEquals("session-cookie", store.getString(StorageKey.COOKIE.value))
        // The cookie written under StorageKey.COOKIE is stored under the raw key "login_token".
        assertEquals("session-cookie", prefs.getString("login_token", null))
        assertTrue(store.getBoolean(StorageKey.TURN_TUTORIAL.value))
        // The server date is read back by the literal name "gotten_gigya_last_date_ms".
        assertEquals(1_700_000_000_000L, store.getLong("gotten_gigya_last_date_ms"))
    }

    @Test
    fun missingAndRemovedKeysReadAsDefaults() {
        store.putString2(StorageKey.USER_ID.value, "uid")
        store.remove(StorageKey.USER_ID.value)
        // A removed string reads as "", a missing boolean as false, a missing long as 0, and a
        // missing set as an empty list, never null.
        assertEquals("", store.getString(StorageKey.USER_ID.value))
        assertFalse(store.getBoolean(StorageKey.HOME_FIRST_OPEN.value))
        assertEquals(0L, store.getLong(StorageKey.SERVER_DATE.value))
        assertEquals(emptyList<String>(), store.getStringSet(StorageKey.CLIENT_DATA.value))
    }

    @Test
    fun stringSetsDropDuplicates() {
        // Three values with one duplicate go in, and two come back. The comparison goes through
        // toSet because the returned order is not fixed.
        store.putStringSet2(StorageKey.CLIENT_DATA.value, listOf("a", "a", "b"))
        assertEquals(setOf("a", "b"), store.getStringSet(StorageKey.CLIENT_DATA.value).toSet())
        assertEquals(2, store.getStringSet(StorageKey.CLIENT_DATA.value).size)
    }

    @Test
    fun writesUnderTheCallersShortNamesLandOnTheSameKeys() {
        // Viewed through the PreferenceStore interface, the unsuffixed setters are used and must
        // write under the same keys as the 2-suffixed ones.
        val local: PreferenceStore = store
        local.putBoolean(StorageKey.BIOMETRIC_LOGIN_STATUS.value, true)
        local.putLong(StorageKey.TIMESTAMP_OFFLINE_SHOPPING_LIST.value, 42L)
        local.putStringSet(StorageKey.OFFLINE_SHOPPING_LIST.value, listOf("milk"))
        local.putString(StorageKey.REGISTER_GLT_COOKIE.value, "glt")

        // The biometric status flag is stored under the raw key "user_fingerprint_pass".
        assertTrue(prefs.getBoolean("user_fingerprint_pass", false))
        assertEquals(42L, local.getLong("timestamp_offline_shopping_list"))
        assertEquals(listOf("milk"), local.getStringSet("offline_shopping_list"))
        assertEquals("glt", local.getString("register_glt_cookie"))
    }
}
