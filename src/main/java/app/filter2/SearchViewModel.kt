/*
 * Turns search-form intents into state changes. Each field edit copies the current FormState with
 * the new value, fresh error flags and whether the search button is enabled. SearchClicked
 * replaces the form with FilterCriteria built from it, and ClearClicked restores an empty form.
 * Every update runs in a coroutine on viewModelScope and reads state only when it runs. Edits that
 * arrive while the state is not a FormState are dropped. ClearClicked is the only intent here that
 * writes a FormState without reading the old one.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import app.filter2.SearchIntent.ClearClicked
import app.filter2.SearchIntent.DateFromChanged
import app.filter2.SearchIntent.DateToChanged
import app.filter2.SearchIntent.MaxAmountChanged
import app.filter2.SearchIntent.MerchantChanged
import app.filter2.SearchIntent.MinAmountChanged
import app.filter2.SearchIntent.MovementTypeChanged
import app.filter2.SearchIntent.SearchClicked
import app.viewmodel.StateViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Starts from an empty FormState, so field edits have a form to copy before any clear.
 */
class SearchViewModel : StateViewModel<SearchIntent, AccountResponse>(
    initialState = AccountResponse.FormState()
) {

    /**
     * Each helper returns at once unless the intent is its own subtype, so exactly one of them
     * acts per intent and this call order does not change the result.
     */
    override fun handleIntent(intent: SearchIntent) {
        with(intent) {
            resetFilters()
            updateCommerceName()
            updateAmountTo()
            updateAmountFrom()
            updateDateFrom()
            updateDateTo()
            updateMovementType()
            applyFilters()
        }
    }

    private fun SearchIntent.resetFilters() {
        if (this !is ClearClicked) return
        viewModelScope.launch {
            setState(AccountResponse.FormState())
        }
    }

    private fun SearchIntent.updateCommerceName() {
        if (this !is MerchantChanged) return
        viewModelScope.launch {
            val currentState = (state as? AccountResponse.FormState) ?: return@launch
            // Whether the button is enabled depends only on the name being non-blank, which
            // overrides any disabling left by amount or date checks.
            val newState = currentState.copy(commerceName = commerceName, isButtonEnabled = commerceName.isNotBlank())
            setState(newState)
        }
    }

    private fun SearchIntent.updateAmountFrom() {
        if (this !is MinAmountChanged) return
        viewModelScope.launch {
            with(state as? AccountResponse.FormState ?: return@launch) {
                // Clears the error flag and enables the button for any non-blank text, before the
                // checks below may undo both.
                var newState = copy(amountFrom = amount, amountFromError = false, isButtonEnabled = amount.isNotBlank())
                if (newState.amountFrom.isNotEmpty()) {
                    val amountFrom = parseAmount(newState.amountFrom)
                    val amountTo = parseAmount(newState.amountTo)
                    // Unparseable text or more than two decimals is marked as an error. For
                    // example, "12,345" parses to 12.345 with scale 3 and fails, while "1.234,56
                    // €" parses to 1234.56 with scale 2 and passes.
                    if (amountFrom == null || BigDecimal(amountFrom.toString()).scale() > 2) {
                        newState = newState.copy(amountFromError = true, isButtonEnabled = false)
                    }
                    // Disables the button without setting an error flag when the maximum is empty,
                    // unparseable or not above the minimum. A minimum of "10" with a maximum of
                    // "5", or with no maximum, disables it.
                    if (checkAmountRange(amountTo, amountFrom)) {
                        newState = newState.copy(isButtonEnabled = false)
                    }
                }
                // Only the stored text is trimmed; the checks above ran on the raw input, which
                // parseAmount trims itself.
                setState(newState.copy(amountFrom = newState.amountFrom.trim()))
            }
        }
    }

    private fun SearchIntent.updateAmountTo() {
        if (this !is MaxAmountChanged) return
        viewModelScope.launch {
            with(state as? AccountResponse.FormState ?: return@launch) {
                var newState = copy(amountTo = amount, amountToError = false, isButtonEnabled = amount.isNotBlank())
                if (newState.amountTo.isNotEmpty()) {
                    val amountFrom = parseAmount(newState.amountFrom)
                    val amountTo = parseAmount(newState.amountTo)
                    // Uses the same parse and two-decimal rule as the minimum, but flags
                    // amountToError.
                    if (amountTo == null || BigDecimal(amountTo.toString()).scale() > 2) {
                        newState = newState.copy(amountToError = true, isButtonEnabled = false)
                    }
                    if (checkAmountRange(amountTo, amountFrom)) {
                        newState = newState.copy(isButtonEnabled = false)
                    }
                }
                setState(newState.copy(amountTo = newState.amountTo.trim()))
            }
        }
    }

    private fun SearchIntent.updateDateFrom() {
        if (this !is DateFromChanged) return
        viewModelScope.launch {
            with(state as? AccountResponse.FormState ?: return@launch) {
                var newState = copy(
                    dateFrom = date,
                    dateToError = false,
                    dateFromError = false,
                    isButtonEnabled = true
                )
                // checkDateRange is also true while dateTo is unset, so picking only a start date
                // sets dateToError and disables the button. The error always goes on the other
                // date field.
                if (checkDateRange(newState)) {
                    newState = newState.copy(dateToError = true, isButtonEnabled = false)
                }
                setState(newState)
            }
        }
    }

    private fun SearchIntent.updateDateTo() {
        if (this !is DateToChanged) return
        viewModelScope.launch {
            val currentState = state as? AccountResponse.FormState ?: return@launch
            val newState = currentState.copy(
                dateTo = date,
                dateToError = false,
                dateFromError = false,
                isButtonEnabled = true
            )
            // Mirrors updateDateFrom: a missing start date, or a start after this end date, sets
            // dateFromError.
            if (checkDateRange(newState)) {
                setState(newState.copy(dateFromError = true, isButtonEnabled = false))
            } else {
                setState(newState)
            }
        }
    }

    private fun SearchIntent.applyFilters() {
        if (this !is SearchClicked) return
        viewModelScope.launch {
            val currentState = state as? AccountResponse.FormState
            // Blank text fields become null so they add no filter. A state that is not a FormState
            // gives a default FilterCriteria instead.
            val filter = if (currentState != null) {
                AccountResponse.FilterCriteria(
                    commerceName = currentState.commerceName.ifBlank { null },
                    movementType = currentState.movementType,
                    dateFrom = currentState.dateFrom,
                    dateTo = currentState.dateTo,
                    amountFrom = currentState.amountFrom.ifBlank { null },
                    amountTo = currentState.amountTo.ifBlank { null }
                )
            } else {
                AccountResponse.FilterCriteria()
            }
            setState(filter)
        }
    }

    private fun SearchIntent.updateMovementType() {
        if (this !is MovementTypeChanged) return
        viewModelScope.launch {
            val currentState = state as? AccountResponse.FormState ?: return@launch
            // Any movement type enables the button, even while amount or date errors are still
            // set.
            val newState = currentState.copy(movementType = movementType, isButtonEnabled = true)
            setState(newState)
        }
    }

    // Accepts amounts like "1.234,56 €": strips the euro sign and thousands dots, then uses the comma as decimal point.
    private fun parseAmount(value: String): Double? = value
        .replace("€", "")
        .replace(".", "")
        .replace(",", ".")
        .trim()
        .toDoubleOrNull()

    // True when a date is missing or the start date lies after the end date.
    private fun checkDateRange(state: AccountResponse.FormState): Boolean =
        !(state.dateFrom != null && state.dateTo != null && !state.dateFrom.after(state.dateTo))

    // True when an amount is missing or the minimum is not below the maximum.
    private fun checkAmountRange(amountTo: Double?, amountFrom: Double?): Boolean =
        !(amountTo != null && amountFrom != null && amountFrom < amountTo)
}
