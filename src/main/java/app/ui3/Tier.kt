/*
 * Declares six constants, L0 through L5, with ordinals 0 to 5.
 */
package app.ui3

enum class Tier {
    L0,
    L1,
    L2,
    L3,
    L4,
    L5
}
