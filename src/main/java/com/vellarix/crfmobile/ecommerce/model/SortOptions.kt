/*
 * Holds one sort choice as Gson reads it: its label, its URL and whether it is currently selected.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class SortOptions(
    @SerializedName("selected")
    val selected: Boolean?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?
)
