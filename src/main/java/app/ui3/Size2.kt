/*
 * Two size constants, S and M, with ordinals 0 and 1.
 */
package app.ui3

enum class Size2 {
    S, M
}
