package app.balance

/**
 * Every state a Selnora balance entry can be in.
 */
enum class SelnoraStatus {
    Available,
    Empty,
    Future,
    InPreparation,
    SelnoRa,
    Gifted,
    Accumulated,
    Expended,
}
