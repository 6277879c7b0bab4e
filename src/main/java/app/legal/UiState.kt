/*
 * Screen state whose defaults mean loading, with no URL, until the first load completes.
 */
package app.legal

data class UiState(
    val loading: Boolean = true,
    val isNative: Boolean = false,
    val legalDocumentationUrl: String = "",
)
