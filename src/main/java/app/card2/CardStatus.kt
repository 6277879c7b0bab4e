/*
 * Lists the five states that a Card's status field can hold.
 */
package app.card2

enum class CardStatus {
    CANCELLED,
    BLOCKED,
    INACTIVE,
    DISABLED,
    ACTIVE
}
