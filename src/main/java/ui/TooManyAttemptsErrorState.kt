/*
 * Singleton error marker that the OTP screen maps to TOO_MANY_ATTEMPTS.
 */
package ui

data object TooManyAttemptsErrorState
