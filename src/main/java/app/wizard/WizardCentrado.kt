package app.wizard

import com.google.gson.annotations.SerializedName as Alias

/**
 * Fields are var, so a parsed instance can be changed in place.
 */
data class WizardCentrado(
    @Alias("surl")
    var surl: String,
    @Alias("murl")
    var murl: String,
    @Alias("lurl")
    var lurl: String,
    @Alias("xlurl")
    var xlurl: String
)
