/*
 * Wraps a list of purchases from Gson together with the offset and count values returned with
 * them. Both top-level fields stay null when their keys are absent, while every counter in
 * PurchaseOffsets defaults to zero.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class PurchasesResponse {

    @SerializedName("purchases")
    var purchases: List<Purchase>? = null

    @SerializedName("offsets")
    var offsets: PurchaseOffsets? = null

    class PurchaseOffsets {
        @SerializedName("atgfOffset")
        var atgfOffset = 0

        @SerializedName("atgnfOffset")
        var atgnfOffset = 0

        @SerializedName("currentAtgfOrders")
        var currentAtgfOrders = 0

        @SerializedName("ticketOffset")
        var ticketOffset = 0

        @SerializedName("currentTickets")
        var currentTickets = 0

        @SerializedName("currentAtgnfOrders")
        var currentAtgnfOrders = 0
    }
}
