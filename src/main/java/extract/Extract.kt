/*
 * Holds one extract as six strings: debit, credit and total amounts, a start and end date, and a
 * link. The values are kept exactly as given, with no parsing or arithmetic. Equality, hashing and
 * toString use all six.
 */
package extract

class Extract(
    val amountDebit: String,
    val amountCredit: String,
    val amountTotal: String,
    val startDate: String,
    val endDate: String,
    val link: String
) {
    /**
     * Two extracts are equal only when all six strings match exactly, so amounts such as "1.0" and
     * "1.00" count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extract) return false

        if (amountDebit != other.amountDebit) return false
        if (amountCredit != other.amountCredit) return false
        if (amountTotal != other.amountTotal) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amountDebit.hashCode()
        result = 31 * result + amountCredit.hashCode()
        result = 31 * result + amountTotal.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "Extract(amountDebit=$amountDebit, amountCredit=$amountCredit, amountTotal=$amountTotal, startDate=$startDate, endDate=$endDate, link=$link)"
    }
}
