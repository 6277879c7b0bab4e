/*
 * Pairs a decimal amount with a currency and prints it in Spanish number style with the symbol
 * after it. Equality and hashing use only value and currency and ignore truncateDecimals.
 */
package app.currency

import app.util2.spanishLocale
import java.math.BigDecimal
import java.text.NumberFormat

class Money(
    val value: BigDecimal,
    val currency: Currency,
    private val truncateDecimals: Boolean = false
){
    override fun equals(other: Any?): Boolean {
        return if (other is Money) {
            // BigDecimal equality also compares scale, so 12.0 and 12.00 in the same currency are
            // not equal.
            other.value == this.value && other.currency == this.currency
        } else {
            false
        }
    }
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }
    override fun toString(): String {
        val locale = spanishLocale()
        val formattedCurrency = NumberFormat.getNumberInstance(locale)
        // Forces at least two decimals, so 12 is first formatted as "12,00" before any truncation.
        formattedCurrency.minimumFractionDigits = 2
        val formattedValue = if (truncateDecimals) {
            // Removes a trailing ",00", e.g. "12,00 €" becomes "12 €".
            formattedCurrency.format(value).removeSuffix(",00")
        } else {
            formattedCurrency.format(value)
        }
        return "$formattedValue ${currency.symbol}"
    }

    private val currencyMismatchError = IllegalArgumentException("currency are different")
}
