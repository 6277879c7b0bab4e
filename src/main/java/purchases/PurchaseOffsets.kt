/*
 * Holds six integer counters, and each one defaults to zero when omitted.
 */
package purchases

class PurchaseOffsets(
    val ticketOffset: Int = 0,
    val currentTickets: Int = 0,
    val atgnfOffset: Int = 0,
    val currentAtgnfOrders: Int = 0,
    val atgfOffset: Int = 0,
    val currentAtgfOrders: Int = 0
)
