package app.card2

/**
 * A page of movements of a receipt, with the dates of the next receipt and the number of pending movements.
 *
 * @property hasNext Indicates whether there are more movements to load.
 * @property movementItems The movement entries of this page.
 * @property nextReceiptEndDate The end date of the next receipt.
 * @property nextReceiptStartDate The start date of the next receipt.
 * @property pendingMovements The number of pending movements.
 */
class ReceiptMovementsItem(
    val hasNext: Boolean,
    val movementItems: List<MovementRecord>,
    val nextReceiptEndDate: String?,
    val nextReceiptStartDate: String?,
    val pendingMovements: Int?
) {
    /**
     * The text includes every movement entry, so its length grows with the page.
     */
    override fun toString(): String {
        return "ReceiptMovementsItem(hasNext=$hasNext, movementItems=$movementItems, nextReceiptEndDate=$nextReceiptEndDate, nextReceiptStartDate=$nextReceiptStartDate, pendingMovements=$pendingMovements)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiptMovementsItem) return false

        if (hasNext != other.hasNext) return false
        // List equality compares entries in order, so the same records in a different order make
        // the pages unequal.
        if (movementItems != other.movementItems) return false
        if (nextReceiptEndDate != other.nextReceiptEndDate) return false
        if (nextReceiptStartDate != other.nextReceiptStartDate) return false
        if (pendingMovements != other.pendingMovements) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal pages give equal hashes.
     */
    override fun hashCode(): Int {
        var result = hasNext.hashCode()
        result = 31 * result + movementItems.hashCode()
        result = 31 * result + (nextReceiptEndDate?.hashCode() ?: 0)
        result = 31 * result + (nextReceiptStartDate?.hashCode() ?: 0)
        // A null count hashes as 0, the same as a count of zero, so those two values collide while
        // equals still tells them apart.
        result = 31 * result + (pendingMovements ?: 0)
        return result
    }
}
