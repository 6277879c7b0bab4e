/*
 * Maps chat interactions to the event names sent to analytics; getEventName, exposed as static for
 * Java callers, only delegates to toEventName, whose exhaustive when gives each constant a fixed
 * snake_case name.
 */
package analytics3

enum class ChatEvent {
    CHAT_OPEN,
    CHAT_FIRST_INTERACTION,
    CHAT_INTERACTION,
    CHAT_CLOSE,
    CHAT_LIST,
    CHAT_SELECT_ITEM,
    CHAT_ERROR;

    companion object {
        @JvmStatic
        fun getEventName(event: ChatEvent) = toEventName(event)

        fun toEventName(eventType: ChatEvent): String {
            return when (eventType) {
                CHAT_OPEN -> "chat_open"

                CHAT_FIRST_INTERACTION -> "chat_first_interaction"

                CHAT_INTERACTION -> "chat_interaction"

                CHAT_CLOSE -> "chat_close"

                CHAT_ERROR -> "chat_error"

                CHAT_LIST -> "chat_list"

                // The only event name here without the chat_ prefix.
                CHAT_SELECT_ITEM -> "select_item"
            }
        }
    }
}
