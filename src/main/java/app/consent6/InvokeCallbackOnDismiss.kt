/*
 * Runs the given callback directly inside a suspending function and returns when the callback
 * returns.
 */
package app.consent6

/**
 * Invokes [callback].
 */
internal suspend fun InvokeCallbackOnDismiss(callback: () -> Unit) {
  callback()
}
