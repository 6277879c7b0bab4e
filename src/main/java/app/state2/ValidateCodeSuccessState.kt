/*
 * Singleton state for a successful code check; equals accepts only this object and hashCode never
 * varies.
 */
package app.state2

object ValidateCodeSuccessState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateCodeSuccessState) return false
        return true
    }

    override fun hashCode(): Int {
        return 1362592073
    }

    override fun toString(): String {
        return "ValidateCodeSuccessfulStateSendState"
    }
}
