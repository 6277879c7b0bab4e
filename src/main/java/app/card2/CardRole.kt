/*
 * Separates a card's main holder from a coholder of the same card.
 */
package app.card2

enum class CardRole {
    HOLDER,
    COHOLDER
}
