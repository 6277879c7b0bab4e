/*
 * Checks three helpers used by the home. shortcutsFor chooses and orders the store shortcuts from
 * its flags and counts. containsMallId matches a mall id against a comma-separated list.
 * toStatusItem turns a RewardStatus into the savings card model.
 */
package app.home2

import app.balance.SelnoraStatus
import app.cheque2.RewardStatus
import app.home5.HomeSavingsUiModel
import app.home5.StoreShortcutType.Catalogs
import app.home5.StoreShortcutType.Coupons
import app.home5.StoreShortcutType.Directions
import app.home5.StoreShortcutType.PriceReader
import app.home5.StoreShortcutType.RequestTurn
import app.home5.StoreShortcutType.StoreLists
import app.home5.StoreShortcutType.Wifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home's store shortcuts and savings card, as the home view model builds them. */
class ShortcutsTest {

    @Test
    fun insideAStoreItsOwnShortcutsComeFirstOutsideOnlyDirections() {
        // The first call has the first flag set and gets the store's own shortcuts in a fixed
        // order; the other two calls, with it unset, get at most Directions, PriceReader and
        // RequestTurn.
        assertEquals(listOf(Coupons, Catalogs, StoreLists, PriceReader, RequestTurn, Wifi),
            shortcutsFor(true, false, 2, 1, true, true, true))
        assertEquals(listOf(Directions, PriceReader),
            shortcutsFor(false, true, 2, 1, true, false, true))
        assertEquals(listOf(RequestTurn), shortcutsFor(false, false, 0, 0, true, true, true))
    }

    @Test
    fun aMallIdMatchesOnlyAsAWholeToken() {
        // Worked: " 045" in the list matches after trimming, while "0451" and "1045" only contain
        // the id and do not match; a blank id matches nothing.
        assertTrue("012, 045,0991".containsMallId("045"))
        assertFalse("0451,1045".containsMallId("045"))
        assertFalse("045".containsMallId(" "))
    }

    @Test
    fun onlyAnAvailableChequeCarriesItsNormalisedValidity() {
        // Worked: "11/07/2026" reaches the formatter as "11-07-2026"; an empty date gives empty
        // validity; Shipped maps to SelnoRa with no validity.
        assertEquals(HomeSavingsUiModel(SelnoraStatus.Available, "12,00 €", "until 11-07-2026"),
            RewardStatus.Available("12,00 €", "11/07/2026").toStatusItem { "until $it" })
        assertEquals(HomeSavingsUiModel(SelnoraStatus.Available, "5 €", ""),
            RewardStatus.Available("5 €", "").toStatusItem { "until $it" })
        assertEquals(HomeSavingsUiModel(SelnoraStatus.SelnoRa, "3 €", ""),
            RewardStatus.Shipped("3 €").toStatusItem { "until $it" })
    }
}
