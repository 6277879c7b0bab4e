/*
 * Value type that pairs an id string with a pin string.
 */
package app.card3

data class CardPin(
    val id: String,
    val pin: String
)
