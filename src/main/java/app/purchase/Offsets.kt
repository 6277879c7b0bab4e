/*
 * Holds paging offsets and current counts for tickets and two kinds of order. Gson reads it from
 * the "offsets" key of PurchaseResponse, and every value defaults to zero when its key is absent.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

class Offsets (@SerializedName("ticketOffset") val ticketOffset: Int = 0,
               @SerializedName("currentTickets") val currentTickets: Int = 0,
               @SerializedName("atgnfOffset") val atgnfOffset: Int = 0,
               @SerializedName("currentAtgnfOrders") val currentAtgnfOrders: Int = 0,
               @SerializedName("atgfOffset") val atgfOffset: Int = 0,
               @SerializedName("currentAtgfOrders") val currentAtgfOrders: Int = 0)
{
}
