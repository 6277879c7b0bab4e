package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Both fields are non-null with no defaults, so callers may assume code and description are
 * present.
 */
data class OrderStateDetail(
    @SerializedKey("code") val code: String,
    @SerializedKey("description") val description: String
)
