/*
 * Sealed link-accounts states: one initial object and one success object.
 */
package app.sheet

sealed interface LinkAccountsState {
    data object InitialState : LinkAccountsState

    data object LinkAccountsSuccessState : LinkAccountsState
}
