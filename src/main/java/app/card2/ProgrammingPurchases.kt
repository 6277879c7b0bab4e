/*
 * Pairs an amount string with an enabled flag and gives them value semantics: instances are equal
 * when both match, hashed from both and printed with both.
 */
package app.card2

class ProgrammingPurchases(
    val amount: String,
    val isEnabled: Boolean
) {
    override fun toString(): String {
        return "ProgrammingPurchases(amount=$amount, isEnabled=$isEnabled)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgrammingPurchases) return false

        if (amount != other.amount) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * With amount hash h, the result is 31 * h plus the flag's hash.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }
}
