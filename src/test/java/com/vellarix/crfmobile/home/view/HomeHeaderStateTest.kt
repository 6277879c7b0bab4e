/*
 * Checks HomeHeaderState as a plain object with no activity. On the home destination, header
 * changes count online-shopping visits and set the bottom-bar target, and the full-header flag
 * sets the layout and the bar visibility. Moving to another destination resets the header and
 * stops it from following header changes.
 */
package com.vellarix.crfmobile.home.view

import app.screens2.HeaderDestination
import app.screens2.LayoutMode
import com.vellarix.crfmobile.R
import app.nav.Destination as Destination2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeHeaderStateTest {

    @Test
    fun onlineShoppingOnHomeCountsVisitsAndFollowsTheFullHeader() {
        val state = HomeHeaderState(R.id.homeFragment, null, HeaderDestination.Store)
        state.onHeaderDestinationChanged(HeaderDestination.OnlineShopping)
        // The second identical change leaves the count at 1, so only a switch from a different
        // header destination counts as a visit.
        state.onHeaderDestinationChanged(HeaderDestination.OnlineShopping)
        assertEquals(1, state.onlineShoppingVisits)
        assertEquals(Destination2.Buy, state.getBottomNavTarget())

        state.updateFullHeader(false)
        assertEquals(LayoutMode.Compact, state.navigationLayout)
        assertFalse(state.bottomBarVisible)
        assertFalse(state.isStoreHeaderVisible())
    }

    @Test
    fun leavingHomeResetsTheHeaderAndIgnoresHeaderChanges() {
        val state = HomeHeaderState(R.id.homeFragment, "Home", HeaderDestination.OnlineShopping)
        state.onDestinationChanged(R.id.moreFragment, null)
        state.onHeaderDestinationChanged(HeaderDestination.OnlineShopping)

        assertEquals(HeaderDestination.Store, state.headerDestination)
        assertEquals("", state.destinationTitle)
        assertEquals(0, state.onlineShoppingVisits)
        assertEquals(Destination2.More, state.getBottomNavTarget())
        assertTrue(state.bottomBarVisible && state.isStoreHeaderVisible())

        // Unlike moreFragment, myAccountFragment (here with a title) leaves the bottom bar hidden.
        state.onDestinationChanged(R.id.myAccountFragment, "Account")
        assertFalse(state.bottomBarVisible)
    }
}
