/*
 * A closed set of UI message states: error text, info text (either may be null), none, or hidden.
 */
package app.ui3

sealed class UiMessage {
    class ErrorMessage(val messageError: String?) : UiMessage()
    class InfoMessage(val messageInfo: String?) : UiMessage()
    object NoneMessage : UiMessage()
    object HiddenMessage : UiMessage()
}
