/*
 * Groups ExtractPeriod entries under a year string. ExtractPeriod does not override equals, so two
 * extract lists are equal only when they hold the same instances.
 */
package extract

class ExtractHistoryByYear(
    val year: String,
    val extract: List<ExtractPeriod>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtractHistoryByYear) return false

        if (year != other.year) return false
        if (extract != other.extract) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + extract.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtractHistoryByYear(year=$year, extract=$extract)"
    }
}
