/*
 * Every criterion defaults to null, so Filter() sets none; dates and amounts each form from/to
 * pairs.
 */
package app.card2

import app.currency.Money
import java.util.Date

data class Filter(
    val dateFrom: Date? = null,
    val dateTo: Date? = null,
    val amountFrom: Money? = null,
    val amountTo: Money? = null,
    val commerceName: String? = null,
    val movementType: String? = null,
)
