/*
 * Checks visibleItems: Contact always comes first, and ReciclaYa is added only when its flag is
 * set.
 */
package app.services2

import org.junit.Assert.assertEquals
import org.junit.Test

class MoreItemsTest {

    @Test
    fun contactAlwaysFirstAndOthersOnlyWhenEnabled() {
        assertEquals(listOf(MoreItem.Contact), visibleItems(showPaperZero = false, showReciclaYa = false))
        assertEquals(
            listOf(MoreItem.Contact, MoreItem.ReciclaYa),
            visibleItems(showPaperZero = false, showReciclaYa = true)
        )
    }
}
