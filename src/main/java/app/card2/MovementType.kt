package app.card2

/**
 * Represents the type of a movement.
 */
enum class MovementType {
    /**
     * A movement of this type can be matched with a branch.
     */
    CARREFOUR,

    PAYMENT,

    OTHER
}
