/*
 * Error events sent to the screen; GoError makes it call onError.
 */
package app.advantages

sealed class ErrorState {
    data object GoError : ErrorState()
}
