/*
 * Lists the two layout directions, vertical and horizontal.
 */
package app.ui3

enum class Orientation {
    VERTICAL,
    HORIZONTAL
}
