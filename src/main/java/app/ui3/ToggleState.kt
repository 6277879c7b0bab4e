/*
 * Two states a toggle control can be in.
 */
package app.ui3

enum class ToggleState {
    DEFAULT,
    DISABLE,
}
