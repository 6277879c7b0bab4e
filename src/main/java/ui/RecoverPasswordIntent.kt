/*
 * Intents for password recovery: an email submission, then a code request over a chosen channel.
 */
package ui

internal sealed interface RecoverPasswordIntent {
    class EmailInput(val email: String) : RecoverPasswordIntent
    class RequestCode(val chanel: String) : RecoverPasswordIntent
}
