/*
 * Turns coupon and catalog models into home-screen UI models, along with the date parsing and
 * formatting behind them. Catalog validity goes through parseDate and formatDateRange. Coupons are
 * sorted by priority and end time, then each gets validity text from caller-supplied formatters, a
 * status and an active flag. Parse failures are swallowed and become "", null, false or
 * LocalDateTime.MAX.
 */
package app.home2

import app.catalog.CatalogModel
import app.home5.SavingsStatus as CouponStatus
import app.home5.HomeCoupon
import app.home5.MarcelHomeCatalogUiModel as HomeCatalogUiModel
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.Coupon
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

private val dayMonthFormatter = DateTimeFormatter.ofPattern("dd/MM")

// True when the redemption end date falls on the given day or the day after.
private fun Coupon.isValidOn(date: LocalDate): Boolean {
    // Only the first ten characters are read, and malformed input counts as not valid.
    return runCatching {
        val endDate = LocalDate.parse(redemptionEndDate.take(10), DateTimeFormatter.ISO_LOCAL_DATE)
        !endDate.isBefore(date) && !endDate.isAfter(date.plusDays(1))
    }.getOrElse { false }
}

/**
 * Returns "" if either bound fails to parse. Within one month and year the month name appears
 * once, e.g. days 3 and 9 give "Del 3 al 9 de" followed by the month.
 */
fun formatDateRange(
    startDate: String?,
    endDate: String?,
    locale: Locale = Locale.forLanguageTag("es-ES")
): String {
    val start = parseDate(startDate) ?: return ""
    val end = parseDate(endDate) ?: return ""

    val monthFormatter = DateTimeFormatter.ofPattern("MMMM", locale)

    return if (start.year == end.year && start.month == end.month) {
        "Del ${start.dayOfMonth} al ${end.dayOfMonth} de ${end.format(monthFormatter)}"
    } else {
        "Del ${start.dayOfMonth} de ${start.format(monthFormatter)} " +
                "al ${end.dayOfMonth} de ${end.format(monthFormatter)}"
    }
}

/**
 * A null behaviourCoupon leaves the coupon usable unless its own blocked flag is set.
 */
private fun Coupon.isUsableInApp(): Boolean {
    if (blocked) {
        return false
    }
    if (behaviourCoupon?.blocked == BehaviourCoupon.CouponBehaviourType.ALL) {
        return false
    }
    return behaviourCoupon?.blocked != BehaviourCoupon.CouponBehaviourType.FUELSTATION
}

/**
 * A null priority sorts after every set one, and ties go to the earlier end time.
 */
fun List<Coupon>.sortedByPriority(): List<Coupon> {
    return sortedWith(
        compareBy<Coupon> { it.priority ?: Int.MAX_VALUE }
            .thenBy { it.endDateTime }
    )
}

/**
 * Blank or unparseable dates become LocalDateTime.MAX and sort last, and a date-only value is
 * taken at midnight.
 */
private val Coupon.endDateTime: LocalDateTime
    get() = if (redemptionEndDate.isBlank()) {
        LocalDateTime.MAX
    } else {
        runCatching {
            LocalDateTime.parse(redemptionEndDate, DateTimeFormatter.ISO_DATE_TIME)
        }.recoverCatching {
            LocalDate.parse(redemptionEndDate, DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay()
        }.getOrElse { LocalDateTime.MAX }
    }

private fun parseDate(value: String?): LocalDate? {
    val rawValue = value?.trim().orEmpty()
    if (rawValue.isEmpty()) {
        return null
    }

    // All-digit input is always read as an epoch value, never as an ISO date.
    return parseEpochDate(rawValue) ?: runCatching {
        LocalDate.parse(rawValue.take(10), DateTimeFormatter.ISO_LOCAL_DATE)
    }.getOrNull()
}

private fun parseEpochDate(value: String): LocalDate? {
    val epoch = value.toLongOrNull() ?: return null

    return runCatching {
        // Length picks the unit: "1000000000" (10 digits) is seconds and "1000000000000" (13) is
        // milliseconds, while out-of-range values yield null.
        val instant = if (value.length >= 13) {
            Instant.ofEpochMilli(epoch)
        } else {
            Instant.ofEpochSecond(epoch)
        }
        instant.atZone(ZoneOffset.UTC).toLocalDate()
    }.getOrNull()
}

fun List<CatalogModel>.toCatalogItems(): List<HomeCatalogUiModel> {
    // The index keeps ids distinct when id and shopfullyId repeat.
    return mapIndexed { index, catalog ->
        HomeCatalogUiModel(
            id = "${catalog.id}:${catalog.shopfullyId}:$index",
            title = catalog.title.orEmpty(),
            validityText = formatDateRange(catalog.startDate, catalog.endDate),
            imageUrl = catalog.imageUrl
        )
    }
}

private fun formatShortDate(value: String): String {
    return runCatching {
        LocalDate.parse(value.take(10), DateTimeFormatter.ISO_LOCAL_DATE).format(dayMonthFormatter)
    }.getOrDefault("")
}

/**
 * Any expiring condition outranks newState, and the state match ignores case.
 */
fun Coupon.getCouponStatus(today: LocalDate = LocalDate.now()): CouponStatus {
    return when {
        nearToExpire ||
                onlyToday ||
                isValidOn(today) ||
                state.equals("ONLY_ONE_CUPON", true) -> CouponStatus.ExpiringSoon

        newState -> CouponStatus.New
        else -> CouponStatus.Default
    }
}

fun List<Coupon>.toCouponItems(
    formatDateRange: (startDate: String, endDate: String) -> String,
    formatSingleDate: (endDate: String) -> String
): List<HomeCoupon> {
    // Ids follow the sorted position, and the squared image wins unless it is blank.
    return sortedByPriority().mapIndexed { index, coupon ->
        HomeCoupon(
            id = "${coupon.couponCode.orEmpty()}:$index",
            imageUrl = coupon.couponImageSquared.ifBlank { coupon.couponImage },
            validityText = formatValidity(coupon, formatDateRange, formatSingleDate),
            status = coupon.getCouponStatus(),
            isActive = coupon.isUsableInApp()
        )
    }
}

/**
 * Here formatDateRange is the lambda parameter, which shadows the top-level function. With no
 * readable end date the result is "" even when a start date exists.
 */
private fun formatValidity(
    coupon: Coupon,
    formatDateRange: (startDate: String, endDate: String) -> String,
    formatSingleDate: (endDate: String) -> String
): String {
    val endDate = formatShortDate(coupon.redemptionEndDate)
    if (endDate.isBlank()) {
        return ""
    }

    val startDate = formatShortDate(coupon.redemptionStartDate)
    return if (startDate.isNotBlank()) {
        formatDateRange(startDate, endDate)
    } else {
        formatSingleDate(endDate)
    }
}
