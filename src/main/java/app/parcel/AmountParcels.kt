/*
 * Converts between Money and AmountParcel, carrying the numeric value and currency in both
 * directions.
 */
package app.parcel

import app.currency.Money
import com.evverel.core.view.util.parcel.AmountParcel

fun AmountParcel.amountFromParcel(): Money =
    Money(amount, currency)

fun Money.amountToParcel(): AmountParcel =
    AmountParcel(value, currency)
