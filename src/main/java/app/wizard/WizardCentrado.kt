/*
 * Holds four mutable strings that Gson maps to the JSON keys surl, murl, lurl and xlurl.
 */
package app.wizard

import com.google.gson.annotations.SerializedName

data class WizardCentrado(
    @SerializedName("surl")
    var surl: String,
    @SerializedName("murl")
    var murl: String,
    @SerializedName("lurl")
    var lurl: String,
    @SerializedName("xlurl")
    var xlurl: String
)
