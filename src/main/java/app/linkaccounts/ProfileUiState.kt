/*
 * Profile screen state; email and phone stay empty until fetched.
 */
package app.linkaccounts

data class UiState(
    val loading: Boolean = false,
    val email: String = "",
    val phone: String = ""
)
