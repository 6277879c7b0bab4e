/*
 * Builds view data from extracts in two forms. One is a map from start date to parsed total. The
 * other is a TransactionItem titled with the capitalised month plus the raw total, and subtitled
 * with the day-and-month date range.
 */
package app.summary

import app.convert.formatDate
import app.currency.DateFormatPattern
import extract.Extract
import app.transaction.TransactionItem

/**
 * If two extracts share a start date, the map keeps the total from the later one.
 */
fun amountsByDate(extracts: List<Extract>): Map<String, Float> =
    extracts.associate { ex ->
        ex.startDate to parseAmount(ex.amountTotal)
    }

private fun formatDateRange(initialDate: String, finalDate: String): String =
    "${formatDate(initialDate, DateFormatPattern.DD_MMMM)} - ${formatDate(finalDate, DateFormatPattern.DD_MMMM)}"

private fun formatMonthLabel(dateString: String, totalAmount: String): String {
    // Only the first character is uppercased.
    val month = formatDate(dateString, DateFormatPattern.MMMM)
        .replaceFirstChar { it.uppercaseChar() }
    return "$month $totalAmount"
}

fun toSummaryItem(extract: Extract): TransactionItem =
    TransactionItem(
        title = formatMonthLabel(extract.startDate, extract.amountTotal),
        subtitle = formatDateRange(extract.startDate, extract.endDate),
        debitAmount = extract.amountDebit,
        creditAmount = extract.amountCredit
    )

// Reads the number before the first space, with '.' as thousands and ',' as decimal separator.
private fun parseAmount(value: String): Float {
    // "1.234,56 EUR" becomes "1234.56", giving 1234.56f, while an unparsable first token gives 0f.
    return value
        .split(" ").firstOrNull()
        ?.replace(".", "")
        ?.replace(",", ".")
        ?.toFloatOrNull()
        ?: 0f
}
