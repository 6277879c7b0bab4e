/*
 * Describes one restriction on an item, mapped by Gson from snake_case keys.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key stays null.
 */
data class ResultsItemsRestrictions(
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("restriction_type")
    val restrictionType: String?
)
