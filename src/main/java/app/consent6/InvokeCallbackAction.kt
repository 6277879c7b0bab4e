package app.consent6

/**
 * Suspend action that invokes [callback].
 */
internal fun InvokeCallbackAction(callback: () -> Unit): suspend () -> Unit = {
  callback()
}
