/*
 * Holds the state of a receipt search form with a date range and an amount range, and turns each
 * user intent into a new state. onIntent sends each intent to a handler that launches a coroutine,
 * copies the current FormState, validates it and stores the result with error flags and the
 * enabled state of the search and clear buttons. A search intent replaces the form with a
 * SearchFilters result. After that the field handlers do nothing, because they only act on a
 * FormState, until a clear intent restores a fresh form.
 */
package app.receipts.filter

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

internal class SearchFilterViewModel :
        StateViewModel<SearchScreenIntent, SearchState>(SearchState.FormState()) {

    /**
     * A missing date counts as invalid, as does a start after the end; equal dates pass here but
     * fail the length check.
     */
    private fun isDateRangeInvalid(state: SearchState.FormState): Boolean =
        state.dateFrom == null || state.dateTo == null || state.dateFrom!!.after(state.dateTo)

    /**
     * Needs at least two whole months, and a missing date counts as too short. From API 26 it
     * compares calendar dates in the device zone, so 1 Jan to 28 Feb is one month and fails while
     * 1 Jan to 1 Mar passes. Older devices divide the day count by 30.4375, so 60 days gives about
     * 1.97 and fails while 61 days gives about 2.004 and passes.
     */
    private fun isDateRangeTooShort(state: SearchState.FormState): Boolean {
        return if (state.dateFrom != null && state.dateTo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val from = state.dateFrom!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val to = state.dateTo!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                ChronoUnit.MONTHS.between(from, to) < 2
            } else {
                val fromTime = state.dateFrom!!.time
                val toTime = state.dateTo!!.time
                val diffInMillis = toTime - fromTime
                val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis)
                (diffInDays / 30.4375) < 2
            }
        } else {
            true
        }
    }

    /**
     * Drives the clear button: any set date or any non-empty amount text counts.
     */
    private fun hasAnyFilter(state: SearchState.FormState): Boolean =
        state.dateFrom != null ||
                state.dateTo != null ||
                state.amountTo.isNotEmpty() ||
                state.amountFrom.isNotEmpty()

    /**
     * Needs both bounds and a from value strictly below the to value, so a single amount, 10 to 5,
     * or 10 to 10 all count as invalid.
     */
    private fun isAmountRangeInvalid(amountTo: Double?, amountFrom: Double?): Boolean {
        return if (amountTo != null && amountFrom != null) {
            amountFrom!! >= amountTo!!
        } else {
            true
        }
    }

    /**
     * Drops dots and reads a comma as the decimal point, so "1.234,56 €" becomes 1234.56; text
     * that still does not parse gives null.
     */
    private fun String.toAmountValue(): Double? = replace("€", "")
        .replace(".", "")
        .replace(",", ".")
        .trim()
        .toDoubleOrNull()

    /**
     * True if either amount field is flagged, or if any amount text is entered without a valid
     * from-to pair.
     */
    private fun isAmountFilterInvalid(state: SearchState.FormState): Boolean =
        state.amountFromError || state.amountToError ||
                ((state.amountFrom.isNotEmpty() || state.amountTo.isNotEmpty()) &&
                        isAmountRangeInvalid(state.amountTo.toAmountValue(), state.amountFrom.toAmountValue()))

    /**
     * Replaces whatever state is current, including a search result, with a new default form.
     */
    private fun resetFilters(intent: SearchScreenIntent.ClearFieldsIntent) = viewModelScope.launch {
        setState(SearchState.FormState())
    }

    private fun applyAmountFrom(intent: SearchScreenIntent.AmountFromIntent) = viewModelScope.launch {
        (state as? SearchState.FormState)?.let { formState ->
            var newState = formState.copy(
                amountFrom = intent.amount,
                amountFromError = false,
                isSearchButtonEnabled = intent.amount.isNotBlank()
            )
            // Checks run only for non-empty input: the button starts enabled for non-blank text,
            // and each failed check below can only switch it off.
            if (newState.amountFrom.isNotEmpty()) {
                val amountFrom = newState.amountFrom.toAmountValue()
                val amountTo = newState.amountTo.toAmountValue()
                // More than two decimals fails, so "12,345" parses to 12.345 with scale 3 and is
                // flagged, while "12,34" passes.
                if (amountFrom == null || amountFrom?.toBigDecimal()?.scale()!! > 2) {
                    newState =
                        newState.copy(amountFromError = true, isSearchButtonEnabled = false)
                }

                if (isAmountRangeInvalid(amountTo, amountFrom)) {
                    newState = newState.copy(
                        isSearchButtonEnabled = false,
                    )
                }

                // An amount alone is not enough; a valid date range must also be set before search
                // is enabled.
                if (isDateRangeInvalid(formState) || isDateRangeTooShort(formState)) {
                    newState = newState.copy(
                        isSearchButtonEnabled = false,
                    )
                }
            }
            // The text is trimmed and the clear button recomputed from the new amounts, also when
            // the field was emptied.
            newState = newState.copy(
                amountFrom = newState.amountFrom.trim(),
                isCleanButtonEnabled = hasAnyFilter(newState)
            )
            setState(newState)
        }
    }

    private fun applyAmountTo(intent: SearchScreenIntent.AmountToIntent) = viewModelScope.launch {
        (state as? SearchState.FormState)?.let { formState ->
            var newState = formState.copy(
                amountTo = intent.amount,
                amountToError = false,
                isSearchButtonEnabled = intent.amount.isNotBlank()
            )
            // Same checks as for the lower amount, but a bad value sets amountToError.
            if (newState.amountTo.isNotEmpty()) {
                val amountFrom = newState.amountFrom.toAmountValue()
                val amountTo = newState.amountTo.toAmountValue()
                if (amountTo == null || amountTo.toBigDecimal().scale() > 2) {
                    newState = newState.copy(amountToError = true, isSearchButtonEnabled = false)
                }

                if (isAmountRangeInvalid(amountTo, amountFrom)) {
                    newState = newState.copy(
                        isSearchButtonEnabled = false,
                    )
                }

                if (isDateRangeInvalid(formState) || isDateRangeTooShort(formState)) {
                    newState = newState.copy(
                        isSearchButtonEnabled = false,
                    )
                }
            }
            newState = newState.copy(
                amountTo = newState.amountTo.trim(),
                isCleanButtonEnabled = hasAnyFilter(newState)
            )
            setState(newState)
        }
    }

    /**
     * Picking a start date also bounds the end date picker: its minimum becomes the chosen date
     * and its maximum twelve months after the current time.
     */
    private fun applyDateFrom(intent: SearchScreenIntent.DateFromIntent) =
        viewModelScope.launch {
            (state as? SearchState.FormState)?.let { formState ->
                var newState = formState.copy(
                    dateFrom = intent.date,
                    dateToError = false,
                    dateFromError = false,
                    isSearchButtonEnabled = !isAmountFilterInvalid(formState),
                    isCleanButtonEnabled = hasAnyFilter(formState),
                    toDateAllowedMinValue = intent.date,
                    toDateAllowedMaxValue = Calendar.getInstance()
                        .apply { add(Calendar.MONTH, 12) }.time
                )
                // A bad or too short range flags the end date field and turns search off;
                // otherwise search follows the amount checks, which read the form as it was before
                // this date.
                if (isDateRangeInvalid(newState) || isDateRangeTooShort(newState)) {
                    newState = newState.copy(
                        dateToError = true,
                        isSearchButtonEnabled = false
                    )
                }
                // Recomputed because the value set above came from the state before the new date.
                setState(newState.copy(isCleanButtonEnabled = hasAnyFilter(newState)))
            }
        }

    /**
     * Handles the end date intent; here a bad range flags the start date field.
     */
    private fun applyTextFilter(intent: SearchScreenIntent.DateToIntent) =
        viewModelScope.launch {
            (state as? SearchState.FormState)?.let { formState ->
                var newState = formState.copy(
                    dateTo = intent.date,
                    dateToError = false,
                    dateFromError = false,
                    isSearchButtonEnabled = !isAmountFilterInvalid(formState),
                    isCleanButtonEnabled = hasAnyFilter(formState)
                )

                if (isDateRangeInvalid(newState) || isDateRangeTooShort(newState)) {
                    newState = newState.copy(
                        dateFromError = true,
                        isSearchButtonEnabled = false
                    )
                }
                setState(newState.copy(isCleanButtonEnabled = hasAnyFilter(newState)))
            }
        }

    private fun emitFilterResult(intent: SearchScreenIntent.SearchIntent) =
        viewModelScope.launch {
            // Blank amount text becomes null in the result; if the state is not a form, an empty
            // SearchFilters is set.
            val filters = (state as? SearchState.FormState)?.let { form ->
                SearchState.SearchFilters(
                    dateFrom = form.dateFrom,
                    dateTo = form.dateTo,
                    amountFrom = form.amountFrom.ifBlank { null },
                    amountTo = form.amountTo.ifBlank { null }
                )
            } ?: SearchState.SearchFilters()

            setState(filters)
        }

    override fun onIntent(intent: SearchScreenIntent) {
        when (intent) {
            is SearchScreenIntent.ClearFieldsIntent -> resetFilters(intent)
            is SearchScreenIntent.AmountToIntent -> applyAmountTo(intent)
            is SearchScreenIntent.AmountFromIntent -> applyAmountFrom(intent)
            is SearchScreenIntent.DateFromIntent -> applyDateFrom(intent)
            is SearchScreenIntent.DateToIntent -> applyTextFilter(intent)
            is SearchScreenIntent.SearchIntent -> emitFilterResult(intent)
        }
    }
}
