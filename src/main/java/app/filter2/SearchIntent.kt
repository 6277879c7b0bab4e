/*
 * Defines the user actions the search form sends to its view model: each field edit carries the
 * new value, while the search and clear actions carry nothing.
 */
package app.filter2

import java.util.Date

sealed interface SearchIntent {
    class MerchantChanged(val commerceName: String) : SearchIntent
    class MinAmountChanged(val amount: String) : SearchIntent
    class MaxAmountChanged(val amount: String) : SearchIntent
    class DateFromChanged(val date: Date) : SearchIntent
    class DateToChanged(val date: Date) : SearchIntent
    class MovementTypeChanged(val movementType: Int) : SearchIntent
    object SearchClicked : SearchIntent
    object ClearClicked : SearchIntent
}
