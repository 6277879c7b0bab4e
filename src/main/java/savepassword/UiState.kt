/*
 * Screen state for the save flow; loading defaults to false and nothing shown sets it.
 */
package savepassword

data class UiState(val loading: Boolean = false)
