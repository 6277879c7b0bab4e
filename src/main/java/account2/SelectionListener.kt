/*
 * Reports a new selected position together with the previously checked one.
 */
package account2

interface SelectionListener {
    fun onSelectionChanged(selectedPosition: Int, lastCheckedPosition: Int)
}
