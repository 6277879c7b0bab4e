/*
 * Singleton state object whose equality accepts only itself and whose hash code is a fixed
 * constant.
 */
package app.state2

object IdleSendState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is IdleSendState) return false
        return true
    }

    override fun hashCode(): Int {
        return -952700224
    }

    override fun toString(): String {
        return "IdleStateSendState"
    }
}
