package app.purchase

import com.google.gson.annotations.SerializedName as c

/**
 * The list is read from key "favTickets"; null when omitted.
 */
class PurchaseList(@c("favTickets") val purchases: List<Ticket2>? = null){
}
