package app.wizard

import app.annotations.meta.Alias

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
