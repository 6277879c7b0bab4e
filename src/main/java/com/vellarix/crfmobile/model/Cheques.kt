package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

class Cheques {
    @c("amountInCents")
    var amountInCents = 0

    /**
     * Reading any lateinit field here before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    @c("billing")
    lateinit var billing: String

    @c("cardId")
    lateinit var cardId: String

    @c("chequeId")
    lateinit var chequeId: String

    @c("state")
    lateinit var state: String

    @c("statusDate")
    lateinit var statusDate: String

    @c("sapCode")
    lateinit var sapCode: String

    @c("period")
    var period: String? = null

    /**
     * Only null counts as absent; an empty period string still returns true.
     */
    fun existPeriod(): Boolean {
        return period != null
    }
}
