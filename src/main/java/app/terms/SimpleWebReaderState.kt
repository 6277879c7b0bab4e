/*
 * Immutable UI state held by the web reader view model, replaced through copy.
 */
package app.terms

data class SimpleWebReaderState(
    val loading: Boolean = false,
    val scrollEnd: Boolean = false,
    val terms: String = ""
)
