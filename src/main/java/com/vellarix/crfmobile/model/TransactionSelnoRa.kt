/*
 * A Serializable record of a SelnoRa code and sub-id read from JSON.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * amountInCents has no SerializedName, so Gson matches it by its own field name.
 */
data class TransactionSelnoRa(
    @SerializedName("selnoRaCode") var selnoRaCode: String = "",
    @SerializedName("selnoRaIdSub") var selnoRaIdSub: String = "",
    var amountInCents: Int = 0

): Serializable
