/*
 * Chooses whether ButtonGroup stacks its buttons in a column or a row.
 */
package app.ui3

enum class Orientation2 {
    VERTICAL, HORIZONTAL
}
