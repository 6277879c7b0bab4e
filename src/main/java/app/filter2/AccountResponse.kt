/*
 * Defines two sealed AccountResponse variants: FormState holds raw field text, per-field error
 * flags and button enablement, while FilterCriteria holds the values to filter by.
 */
package app.filter2

import java.util.Date

sealed interface AccountResponse {
    data class FormState(
        val commerceName: String = "",
        val movementType: Int = -1,
        val dateFrom: Date? = null,
        val dateTo: Date? = null,
        val amountFrom: String = "",
        val amountTo: String = "",
        val amountToError: Boolean = false,
        val amountFromError: Boolean = false,
        val dateToError: Boolean = false,
        val dateFromError: Boolean = false,
        val isButtonEnabled: Boolean = false,
    ) : AccountResponse

    /**
     * Plain class, so equality is by reference and there is no copy(), unlike FormState.
     */
    class FilterCriteria(
        val commerceName: String? = null,
        val movementType: Int = -1,
        val dateFrom: Date? = null,
        val dateTo: Date? = null,
        val amountFrom: String? = null,
        val amountTo: String? = null,
    ) : AccountResponse
}
