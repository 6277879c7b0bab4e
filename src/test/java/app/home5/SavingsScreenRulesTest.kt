/*
 * Checks two pure rules of the store page. computeSavingsScrollTarget decides whether to make the
 * first scroll to the savings card, and where to scroll. shouldShowCoupons decides from the flag
 * and the load state whether the coupons section appears.
 */
package app.home5

import app.balance.SelnoraStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The store page's rules: the first scroll to savings under the sticky header, and when the coupons section shows. */
class SavingsScreenRulesTest {

    /**
     * One savings model is reused for every case.
     */
    private val savings = HomeSavingsUiModel(SelnoraStatus.Available, "4,20 €")

    @Test
    fun savingsIsScrolledToOnlyOnceTheStickyHeaderIsMeasuredAndOnlyOnce() {
        // With the second flag set and a measured height of 0 there is no target yet. At 120 the
        // target is item 1 offset by -120, so the card sits under the header. Without the second
        // flag the target is item 0, offset 0. With the first flag set there is never a target.
        assertNull(computeSavingsScrollTarget(false, true, 0, savings))
        assertEquals(InitialSavingsPosition(1, -120), computeSavingsScrollTarget(false, true, 120, savings))
        assertEquals(InitialSavingsPosition(0, 0), computeSavingsScrollTarget(false, false, 0, savings))
        assertNull(computeSavingsScrollTarget(true, true, 120, savings))
    }

    @Test
    fun couponsShowWhileLoadingOrFailedButNotWhenOffOrEmpty() {
        // With the section switched on, Loading and Error still show it and only empty Content
        // hides it; switched off, even Error hides it.
        val on = HomeStoreContentState(showCoupons = true)
        assertTrue(on.copy(coupons = LoadState.Loading).shouldShowCoupons())
        assertTrue(on.copy(coupons = LoadState.Error).shouldShowCoupons())
        assertFalse(on.copy(coupons = LoadState.Content(emptyList())).shouldShowCoupons())
        assertFalse(on.copy(showCoupons = false, coupons = LoadState.Error).shouldShowCoupons())
    }
}
