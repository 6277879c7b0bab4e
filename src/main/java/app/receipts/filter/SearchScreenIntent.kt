/*
 * User actions for the search screen: edits to a bound carry the new amount text or date, plus
 * clearing the fields and starting a search.
 */
package app.receipts.filter

import java.util.Date

sealed interface SearchScreenIntent {
    data object ClearFieldsIntent : SearchScreenIntent
    class AmountFromIntent(val amount: String) : SearchScreenIntent
    class AmountToIntent(val amount: String) : SearchScreenIntent
    class DateFromIntent(val date: Date) : SearchScreenIntent
    class DateToIntent(val date: Date) : SearchScreenIntent
    data object SearchIntent : SearchScreenIntent
}
