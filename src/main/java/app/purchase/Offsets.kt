package app.purchase

import com.google.gson.annotations.SerializedName as c

/**
 * Three offset and current-count pairs, one for tickets and two for order kinds; all start at 0.
 */
class Offsets (@c("ticketOffset") val ticketOffset: Int = 0,
               @c("currentTickets") val currentTickets: Int = 0,
               @c("atgnfOffset") val atgnfOffset: Int = 0,
               @c("currentAtgnfOrders") val currentAtgnfOrders: Int = 0,
               @c("atgfOffset") val atgfOffset: Int = 0,
               @c("currentAtgfOrders") val currentAtgfOrders: Int = 0)
{
}
