package app.filter2

import java.util.Date

/** The movement search's states: the form as the customer fills it, then the criteria a search gives. */
sealed interface MovementFilters {

    data class FilterFormState(
        val commerceName: String = "",
        val movementType: Int = 0,
        val dateFrom: Date? = null,
        val dateTo: Date? = null,
        val amountFrom: String = "",
        val amountTo: String = "",
        val amountFromError: Boolean = false,
        val amountToError: Boolean = false,
        val dateFromError: Boolean = false,
        val dateToError: Boolean = false,
        val isButtonEnabled: Boolean = false,
    ) : MovementFilters

    data class FilterCriteria(
        val commerceName: String? = null,
        val movementType: Int = 0,
        val fromDate: Date? = null,
        val toDate: Date? = null,
        val minAmount: String? = null,
        val maxAmount: String? = null,
    ) : MovementFilters
}
