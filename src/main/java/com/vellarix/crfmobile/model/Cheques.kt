/*
 * Holds one cheque entry read by Gson. The lateinit strings throw if read before they are
 * assigned, so a response missing any of those keys fails on first access.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Cheques {
    @SerializedName("amountInCents")
    var amountInCents = 0

    @SerializedName("billing")
    lateinit var billing: String

    @SerializedName("cardId")
    lateinit var cardId: String

    @SerializedName("chequeId")
    lateinit var chequeId: String

    @SerializedName("state")
    lateinit var state: String

    @SerializedName("statusDate")
    lateinit var statusDate: String

    @SerializedName("sapCode")
    lateinit var sapCode: String

    @SerializedName("period")
    var period: String? = null

    /**
     * True for any non-null period, an empty string included.
     */
    fun existPeriod(): Boolean {
        return period != null
    }
}
