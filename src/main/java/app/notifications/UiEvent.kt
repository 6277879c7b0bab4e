/*
 * A closed set of user input events, each carrying either a Boolean checked state or a String
 * value.
 */
package app.notifications

sealed interface UiEvent {

    /**
     * These are plain classes, not data classes, so two events with equal payloads are still not
     * equal.
     */
    class SwitchChanged(val checked: Boolean): UiEvent
    class OptionToggled(val checked: Boolean): UiEvent
    class AmountInput(val amount: String): UiEvent
    class CardSelected(val cardId: String): UiEvent
    class ToggleChanged(val checked: Boolean): UiEvent
    class CardIdChanged(val cardId: String): UiEvent
    class CheckedChanged(val checked: Boolean): UiEvent

}
