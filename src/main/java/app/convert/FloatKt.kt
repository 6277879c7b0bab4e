/*
 * Converts a Float to Money, flooring it to two decimals, so 2.999f gives 2.99.
 */
package app.convert

import app.currency.Currency
import app.currency.Money
import java.math.RoundingMode

fun Float.toAmount(currency: Currency = Currency.EURO, truncateDecimals: Boolean = false): Money {
    return Money(this.toBigDecimal().setScale(2, RoundingMode.FLOOR), currency, truncateDecimals)
}
