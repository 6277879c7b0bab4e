/*
 * Wraps one ReceiptMovementsItem and forwards equality and hashing to it, so two wrappers compare
 * exactly as their items do.
 */
package app.card2

class ReceiptMovements(
    val movementItems: ReceiptMovementsItem
) {
    override fun toString(): String {
        return "ReceiptMovements(movementItems=$movementItems)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiptMovements) return false

        if (movementItems != other.movementItems) return false

        return true
    }

    override fun hashCode(): Int {
        return movementItems.hashCode()
    }
}
