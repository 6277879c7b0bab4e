/*
 * Wraps one error message string; equality is by reference only.
 */
package app.state2

class ErrorMessageState(val message: String)
