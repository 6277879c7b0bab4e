/*
 * One-off filter-screen events; the only one is an error whose Int message comes from AppStrings.
 */
package app.filter

sealed class FilterEvent {

    data class Error(
        val message: Int
    ) : FilterEvent()
}
