package app.wizard

import com.google.gson.annotations.SerializedName as Alias

/**
 * Same fields and aliases as WizardCentrado, but a distinct type.
 */
data class WizardExpanded(
    @Alias("surl")
    var surl: String,
    @Alias("murl")
    var murl: String,
    @Alias("lurl")
    var lurl: String,
    @Alias("xlurl")
    var xlurl: String
)
