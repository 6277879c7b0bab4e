/*
 * Gives value semantics to the existence flag and the returned amount string: equality needs both
 * to match, and the hash combines both in the same order.
 */
package app.card2

/**
 * Represents a returned receipt: whether one exists and the returned amount.
 */
class ReturnedReceipt(
    val exist: Boolean,
    val returnedAmount: String
) {
    override fun toString(): String {
        return "ReturnedReceipt(exist=$exist, returnedAmount=$returnedAmount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReturnedReceipt) return false

        if (exist != other.exist) return false
        if (returnedAmount != other.returnedAmount) return false

        return true
    }

    /**
     * When exist is true the start value is 1231, the Boolean hash for true, so the result is 31 *
     * 1231 plus the amount's hash.
     */
    override fun hashCode(): Int {
        var result = exist.hashCode()
        result = 31 * result + returnedAmount.hashCode()
        return result
    }
}
