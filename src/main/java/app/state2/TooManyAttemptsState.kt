/*
 * Singleton state for too many attempts; it is equal only to itself and hashes to a fixed
 * constant.
 */
package app.state2

object TooManyAttemptsState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TooManyAttemptsState) return false
        return true
    }

    override fun hashCode(): Int {
        return 1527611022
    }

    override fun toString(): String {
        return "TooManyAttemptsErrorState"
    }
}
