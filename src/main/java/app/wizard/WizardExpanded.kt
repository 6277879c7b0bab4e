/*
 * Mirrors WizardCentrado's four mutable strings, each mapped by Gson to the JSON key of its name.
 */
package app.wizard

import com.google.gson.annotations.SerializedName

data class WizardExpanded(
    @SerializedName("surl")
    var surl: String,
    @SerializedName("murl")
    var murl: String,
    @SerializedName("lurl")
    var lurl: String,
    @SerializedName("xlurl")
    var xlurl: String
)
