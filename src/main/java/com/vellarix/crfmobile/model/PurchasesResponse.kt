package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Offsets come back alongside purchases and are kept so the next page request can resume from
 * them.
 */
class PurchasesResponse {

    @SerializedKey("purchases")
    var purchases: List<Purchase>? = null

    @SerializedKey("offsets")
    var offsets: PurchaseOffsets? = null

    /**
     * Each counter defaults to 0 when its key is missing.
     */
    class PurchaseOffsets {
        @SerializedKey("atgfOffset")
        var atgfOffset = 0

        @SerializedKey("atgnfOffset")
        var atgnfOffset = 0

        @SerializedKey("currentAtgfOrders")
        var currentAtgfOrders = 0

        @SerializedKey("ticketOffset")
        var ticketOffset = 0

        @SerializedKey("currentTickets")
        var currentTickets = 0

        @SerializedKey("currentAtgnfOrders")
        var currentAtgnfOrders = 0
    }
}
