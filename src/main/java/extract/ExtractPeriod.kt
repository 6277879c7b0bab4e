/*
 * Stores one month's label, date range and link, and its equality is based on identity.
 */
package extract

class ExtractPeriod(
    val currentMonth: String,
    val rangeDate: String,
    val link: String
)
