/*
 * Gson-mapped large, medium and thumbnail image strings; absent keys keep empty defaults.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("large")
    val large: String?="",
    @SerializedName("medium")
    val medium: String?="",
    @SerializedName("thumbnail")
    val thumbnail: String?=""
)
