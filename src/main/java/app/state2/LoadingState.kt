/*
 * Singleton loading marker; equals matches only this object, and hashCode returns a fixed
 * constant.
 */
package app.state2

object LoadingState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is LoadingState) return false
        return true
    }

    override fun hashCode(): Int {
        return 47399209
    }

    override fun toString(): String {
        return "LoadingState"
    }
}
