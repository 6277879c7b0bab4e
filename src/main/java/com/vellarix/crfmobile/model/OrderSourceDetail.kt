/*
 * Pairs an order source code with its description, read by Gson from JSON.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class OrderSourceDetail (
        @SerializedName("code") val code: String,
        @SerializedName("description") val description: String
)
