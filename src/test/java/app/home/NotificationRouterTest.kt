/*
 * Checks that NotificationRouter reads both notification flags from the store, runs the
 * fuel-station action before the shop action, and clears both flags. A second call then returns
 * false and runs no action.
 */
package app.home

import app.prefs.InMemoryPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ConcurrentHashMap

class NotificationRouterTest {

    @Test
    fun consumesBothFlagsFuelFirstAndClearsThem() {
        val store = InMemoryPreferenceStore(ConcurrentHashMap())
        store.putBoolean("FROM_NOTIFICATION_TO_SHOP", true)
        store.putBoolean("FROM_NOTIFICATION_TO_FUEL_STATION", true)
        val router = NotificationRouter(store)
        val order = mutableListOf<String>()

        assertTrue(router.consumeNotificationTarget({ order += "fuel" }, { order += "shop" }))
        assertEquals(listOf("fuel", "shop"), order)
        assertFalse(router.consumeNotificationTarget({ order += "fuel" }, { order += "shop" }))
        // The order list still has two entries, which confirms that neither action ran on the
        // second call.
        assertEquals(2, order.size)
    }
}
