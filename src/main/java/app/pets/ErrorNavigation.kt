/*
 * Declares a one-case sealed navigation result that leads to an error destination.
 */
package app.pets

sealed class ErrorNavigation {
    data object GoError : ErrorNavigation()
}
