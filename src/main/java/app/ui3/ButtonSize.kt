/*
 * Two size choices for a button, named M and L.
 */
package app.ui3

enum class ButtonSize {
    M, L
}
