/*
 * Parses a string as a Double and formats it with Spanish grouping and two fixed decimals, so
 * "1234.5" becomes "1.234,50".
 */
package text.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun String.formatAmount(): String {
    val symbols = DecimalFormatSymbols(Locale("es", "ES"))
    val formatter = DecimalFormat("#,##0.00", symbols)

    return try {
        val number = this.toDouble()
        // Zero yields "0", not "0,00".
        if (number == 0.0) {
            "0"
        } else {
            formatter.format(number)
        }
    } catch (_: Exception) {
        // Unparseable input such as "abc" is returned unchanged.
        this
    }
}

/** The same formatting, as the screens call it by name (AmountFormatter.formatAmount("12.5") is "12,50"). */
object AmountFormatter {
    @JvmStatic
    fun formatAmount(amount: String): String = amount.formatAmount()
}
