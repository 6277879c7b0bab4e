/*
 * Gson-mapped invoice with a name and its PDF data, which is read from the hyphenated data-pdf
 * key.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseInvoice(
        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("data-pdf")
        var dataPdf: String = ""
)
