/*
 * Two transition kinds, each paired with its lowercase string label in action.
 */
package app.lifecycle

enum class TransitionAction(
    val action: String
) {
    ENTER(
        action = "enter"
    ),
    EXIT(
        action = "exit"
    )
}
