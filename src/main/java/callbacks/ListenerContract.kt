/*
 * A contract for any component that can be asked to refresh.
 */
package callbacks

interface ListenerContract {
    fun refresh()
}
