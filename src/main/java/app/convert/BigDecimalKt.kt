/*
 * Converts a BigDecimal to Money after flooring it to two decimals: 1.239 gives 1.23, -1.231 gives
 * -1.24.
 */
package app.convert

import app.currency.Currency
import app.currency.Money
import java.math.BigDecimal
import java.math.RoundingMode

@JvmName("toAmount")
fun BigDecimal.toAmount(currency: Currency = Currency.EURO, truncateDecimals: Boolean = false): Money {
    val floor = this.setScale(2, RoundingMode.FLOOR)
    return Money(floor, currency, truncateDecimals)
}
