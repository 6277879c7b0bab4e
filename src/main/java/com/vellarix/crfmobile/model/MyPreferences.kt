/*
 * Gson model of the preferences response: three sections are filled from JSON keys, and the
 * read-only getters unwrap each section's nested subCategoryList entry, returning null when the
 * section or its list is missing.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyPreferences {

    val communications: PreferencesData?
        get() = if (this.coms != null && this.coms!!.subCategoryList != null) coms!!.subCategoryList?.communications else null

    val ecommercePreferences: PreferencesData?
        get() = if (this.ecommercePref != null && this.ecommercePref!!.subCategoryList != null) ecommercePref!!.subCategoryList?.ecommercePreferences else null

    val interest: PreferencesData?
        get() = if (this.interests != null && this.interests!!.subCategoryList != null) interests!!.subCategoryList?.interests else null

    /**
     * The interest getter reads this section's nested copy, not this object itself.
     */
    @SerializedName("interests")
    var interests: PreferencesData? = null

    @SerializedName("communications")
    var coms: PreferencesData? = null

    @SerializedName("ecommercePreferences")
    var ecommercePref: PreferencesData? = null
}
