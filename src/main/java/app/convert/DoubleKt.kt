/*
 * Converts a Double either to Money floored to two decimals or, as rounded epoch seconds, to a
 * local date-time.
 */
package app.convert

import app.currency.Currency
import app.currency.Money
import java.math.RoundingMode
import java.time.LocalDateTime
import kotlin.math.round

fun Double.toLocalDateTime(): LocalDateTime = round(this).toLong().toLocalDateTime()

fun Double.toAmount(currency: Currency = Currency.EURO, truncateDecimals: Boolean = false): Money {
    return Money(this.toBigDecimal().setScale(2, RoundingMode.FLOOR), currency, truncateDecimals)
}
