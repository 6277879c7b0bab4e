package com.vellarix.crfmobile.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to empty strings when absent; dataPdf maps to the "data-pdf" key.
 */
class PurchaseInvoice(
        @a_2
        @SerializedName("name")
        var name: String = "",

        @a_2
        @SerializedName("data-pdf")
        var dataPdf: String = ""
)
