/*
 * Sorts shopping lists by their endDate string parsed as a LocalDateTime, and compareValues puts
 * lists without an end date first.
 */
package app.promotion.ui

import app.promotion.model.ShopList
import java.time.LocalDateTime
import kotlin.comparisons.compareValues

class PromotionDateComparator : Comparator<ShopList> {
    override fun compare(o1: ShopList, o2: ShopList): Int {
        return compareValues(
            if (o1.endDate != null) LocalDateTime.parse(o1.endDate) else null,
            if (o2.endDate != null) LocalDateTime.parse(o2.endDate) else null
        )
    }
}
