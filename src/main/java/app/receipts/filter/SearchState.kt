/*
 * Search screen state comes in two shapes: SearchFilters carries the optional criteria of a
 * search, and FormState holds the editable form with per-field error flags, button enablement and
 * the limits for picking dates.
 */
package app.receipts.filter

import java.util.Calendar
import java.util.Date

sealed interface SearchState {
    /**
     * Unlike FormState, amounts here are nullable and default to null.
     */
    class SearchFilters(val dateFrom: Date? = null, val dateTo: Date? = null, val amountFrom: String? = null, val amountTo: String? = null) : SearchState

    data class FormState(
        val dateFrom: Date? = null,
        val dateTo: Date? = null,
        val amountFrom: String = "",
        val amountTo: String = "",
        val amountToError: Boolean = false,
        val amountFromError: Boolean = false,
        val dateToError: Boolean = false,
        val dateFromError: Boolean = false,
        val isSearchButtonEnabled: Boolean = false,
        val isCleanButtonEnabled: Boolean = false,
        val fromDateAllowedMinValue: Date = Calendar.getInstance().let { calendar ->
            calendar.apply { add(Calendar.MONTH, -12) }
            /**
             * apply changes this Calendar in place, so the time is now minus twelve months, worked
             * out each time a FormState is built without this argument.
             */
            calendar.time
        },
        val toDateAllowedMinValue: Date = Date(),
        val toDateAllowedMaxValue: Date = Calendar.getInstance().let { calendar ->
            calendar.apply { add(Calendar.MONTH, 12) }
            calendar.time
        }
    ) : SearchState
}
