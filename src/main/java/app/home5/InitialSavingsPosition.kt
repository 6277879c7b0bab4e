/*
 * Records a position as an item index together with a scroll offset.
 */
package app.home5

data class InitialSavingsPosition(val index: Int, val scrollOffset: Int)
