/*
 * Pairs a list of Extract with a list of Card. Equality, hashing and toString cover both lists
 * element by element, so their order matters.
 */
package extract

import app.card2.Card

class ExtractBundle(val extracts: List<Extract>, val cards: List<Card>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtractBundle) return false

        if (extracts != other.extracts) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = extracts.hashCode()
        result = 31 * result + cards.hashCode()
        return result
    }

    override fun toString(): String {
        return "Extracts(extracts=$extracts, cards=$cards)"
    }
}
