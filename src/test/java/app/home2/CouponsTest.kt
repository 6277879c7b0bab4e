/*
 * Exercises the coupon and catalogue helpers the home uses: sorting, card building, coupon status,
 * catalogue cards and epoch date ranges. coupon builds a Coupon from a code, an optional priority
 * and start and end date strings, then applies configure so a test can set extra fields. Dates are
 * ISO strings. getCouponStatus is given today explicitly, so the results do not depend on the
 * clock.
 */
package app.home2

import app.catalog.CatalogModel
import app.home5.SavingsStatus
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.Coupon
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home's coupon and catalogue cards, as the home's shortcut mapper builds them. */
class CouponsTest {

    /**
     * By default a coupon has no priority and empty date strings.
     */
    private fun coupon(
        code: String,
        priority: Int? = null,
        end: String = "",
        start: String = "",
        configure: Coupon.() -> Unit = {},
    ) = Coupon().apply {
        couponCode = code
        this.priority = priority
        redemptionEndDate = end
        redemptionStartDate = start
        configure()
    }

    @Test
    fun couponsSortByPriorityThenEarliestEndWithUnsetOnesLast() {
        // Expected order: lower priority first; within a priority, the earlier end comes first and
        // a missing end comes after the dated ones; a coupon without priority comes last even
        // though its end is the earliest.
        val sorted = listOf(
            coupon("no-priority", end = "2026-01-01T00:00:00"),
            coupon("late", priority = 1, end = "2026-03-01T00:00:00"),
            coupon("no-date", priority = 1),
            coupon("early", priority = 1, end = "2026-02-01T00:00:00"),
            coupon("first", priority = 0, end = "2026-12-01T00:00:00"),
        ).sortedByPriority()

        assertEquals(listOf("first", "early", "late", "no-date", "no-priority"), sorted.map { it.couponCode })
    }

    @Test
    fun couponCardsCarryTheirValidityImageAndWhetherTheAppCanUseThem() {
        val items = listOf(
            coupon("range", priority = 0, start = "2026-10-10", end = "2026-10-24") { couponImageSquared = "square.png" },
            coupon("until", priority = 1, end = "2026-10-24") { couponImage = "wide.png" },
            coupon("no-end", priority = 2, start = "2026-10-10") { blocked = true },
            coupon("fuel-only", priority = 3) {
                behaviourCoupon = BehaviourCoupon().apply { blocked = BehaviourCoupon.CouponBehaviourType.FUELSTATION }
            },
        ).toCouponItems(
            formatDateRange = { start, end -> "$start-$end" },
            formatSingleDate = { end -> "until $end" },
        )

        assertEquals(listOf("range:0", "until:1", "no-end:2", "fuel-only:3"), items.map { it.id })
        // Each coupon's one set image is carried over; a coupon with no image gets an empty
        // string.
        assertEquals(listOf("square.png", "wide.png", "", ""), items.map { it.imageUrl })
        // Dates reach the formatters as day/month, so "2026-10-10" becomes "10/10". With only an
        // end date the single-date formatter is used, and with no end date the text is empty.
        assertEquals(listOf("10/10-24/10", "until 24/10", "", ""), items.map { it.validityText })
        // A blocked coupon and one limited to fuel stations are both inactive.
        assertEquals(listOf(true, true, false, false), items.map { it.isActive })
    }

    @Test
    fun aCouponEndingTodayOrTomorrowIsExpiringSoonBeforeBeingNew() {
        val today = LocalDate.of(2026, 10, 10)

        // The ending date decides first: ending tomorrow gives ExpiringSoon despite newState;
        // ending in two days gives New; state "only_one_cupon" gives ExpiringSoon even twenty days
        // ahead; otherwise Default.
        assertEquals(SavingsStatus.ExpiringSoon, coupon("c", end = "2026-10-11") { newState = true }.getCouponStatus(today))
        assertEquals(SavingsStatus.New, coupon("c", end = "2026-10-12") { newState = true }.getCouponStatus(today))
        assertEquals(SavingsStatus.ExpiringSoon, coupon("c", end = "2026-10-30") { state = "only_one_cupon" }.getCouponStatus(today))
        assertEquals(SavingsStatus.Default, coupon("c", end = "2026-10-30").getCouponStatus(today))
    }

    @Test
    fun catalogueCardsGetDistinctIdsAndTheirDateRangeInSpanish() {
        val catalog = CatalogModel(
            title = null, description = null, imageUrl = "c.png", id = "7", shopfullyId = "s",
            urlVisor = "", startDate = "2026-03-03", endDate = "2026-03-14",
        )
        // The copy shares id and shopfullyId, so the index suffix is what keeps the two ids
        // distinct.
        val items = listOf(catalog, catalog.copy(startDate = "2026-02-28", endDate = "")).toCatalogItems()

        assertEquals(listOf("7:s:0", "7:s:1"), items.map { it.id })
        // When both dates are in the same month, the month is named once; an empty end date gives
        // empty text.
        assertEquals(listOf("Del 3 al 14 de marzo", ""), items.map { it.validityText })
        // A null title becomes an empty string.
        assertEquals("", items[0].title)
        // Epoch values: thirteen digits or more are milliseconds, shorter ones seconds.
        assertEquals("Del 28 de febrero al 3 de marzo", formatDateRange("1772236800000", "1772496000"))
    }
}
