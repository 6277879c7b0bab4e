/*
 * Wraps the list of Ticket2 entries read from the "favTickets" key.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

class PurchaseList(@SerializedName("favTickets") val purchases: List<Ticket2>? = null){
}
