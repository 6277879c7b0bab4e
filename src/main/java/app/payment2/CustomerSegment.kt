/*
 * Lists six customer segments, and UserProfile stores one privately, so outside code cannot read
 * it.
 */
package app.payment2

enum class CustomerSegment {
    GOLDEN,
    SILVER,
    BLUE,
    REGULAR,
    DIAMOND,
    REST
}
