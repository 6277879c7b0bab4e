package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * Every ticket list may be null rather than empty. financingType is read from the "fundable" key
 * and defaults to NOT_AVAILABLE.
 */
class TicketResponse (
    @c("ticket")
    var ticket: Ticket? = null,

    @c("rectifications")
    var rectifications: List<Ticket>? = null,

    @c("refunds")
    var refunds: List<Ticket>? = null,

    @c("remoteRecharges")
    var remoteRecharges: List<Ticket>? = null,

    @c("mallType")
    var mallType : String = "",

    @c("fundable")
    var financingType: FINANCING_TYPE ?= FINANCING_TYPE.NOT_AVAILABLE,
)
