/*
 * Round-trips two home flags through one shared in-memory store, with the writer and the reader
 * built as separate objects so the store is their only link. A pending notification is delivered
 * once and then consumed. The promotion sheet shows once until a separate use case resets it.
 */
package app.home

import app.prefs.InMemoryPreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ConcurrentHashMap

class HomePreferencesRoundTripTest {

    private val store = InMemoryPreferenceStore(ConcurrentHashMap())

    @Test
    fun notificationSetByOneUseCaseIsConsumedOnceByTheHandler() {
        // Worked: 7 is stored; the first consume passes 7 and returns true, the second finds
        // nothing and returns false.
        SetHomeNotificationUseCase(store).setHomeNotification(7)
        val handler = HomeNotificationHandler(store)
        val seen = mutableListOf<Int>()

        assertTrue(handler.consumeHomeNotification { seen += it })
        assertFalse(handler.consumeHomeNotification { seen += it })
        assertEquals(listOf(7), seen)
    }

    @Test
    fun promotionSheetShowsOnceUntilReset() {
        val once = PromotionBottomSheetUseCase(store)
        var shown = 0
        // The second call must not run the action, so the count stays at 1.
        once.showPromotionBottomSheetOnce { shown++ }
        once.showPromotionBottomSheetOnce { shown++ }
        assertEquals(1, shown)

        // The reset goes through a different object over the same store, and the original use case
        // then shows the sheet again.
        ResetPromotionBottomSheetUseCase(store).reset()
        once.showPromotionBottomSheetOnce { shown++ }
        assertEquals(2, shown)
    }
}
