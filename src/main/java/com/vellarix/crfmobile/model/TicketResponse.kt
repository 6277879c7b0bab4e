/*
 * Gson target for a ticket lookup: the main ticket, related rectification, refund and remote
 * recharge tickets, the mall type, and a financing type read from the "fundable" key.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class TicketResponse (
    @SerializedName("ticket")
    var ticket: Ticket? = null,

    @SerializedName("rectifications")
    var rectifications: List<Ticket>? = null,

    @SerializedName("refunds")
    var refunds: List<Ticket>? = null,

    @SerializedName("remoteRecharges")
    var remoteRecharges: List<Ticket>? = null,

    @SerializedName("mallType")
    var mallType : String = "",

    @SerializedName("fundable")
    var financingType: FINANCING_TYPE ?= FINANCING_TYPE.NOT_AVAILABLE,
)
