/*
 * Singleton state for an unavailable service, equal only to itself, with a constant hash and a
 * fixed name.
 */
package app.state2

object ServiceNotAvailableState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceNotAvailableState) return false
        return true
    }

    override fun hashCode(): Int {
        return -849601222
    }

    override fun toString(): String {
        return "ServiceNotAvailableState"
    }
}
