/*
 * Pairs each chat section with the lowercase string reported for it.
 */
package analytics3

enum class ChatSection(val value: String) {
    SUGGESTIONS(value = "suggestions"),
    QUICK_ACTIONS(value = "quick_actions"),
    MESSAGES(value = "messages")
}
