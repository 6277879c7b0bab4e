/*
 * Immutable Gson-mapped pair of an order state code and its description.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class OrderStateDetail(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String
)
