package common

/** An item of the chat SDK's lists; its type tells the list which row to draw. */
interface ChatViewEntity {
    val type: ViewEntityType
}

/** Row kinds of the chat SDK's lists. */
enum class ViewEntityType {
    PROFESSIONAL_TYPE
}
