/*
 * Gson-mapped pair of id and loader strings, both defaulting empty.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class FlixMedia(
    @SerializedName("id")
    val id: String?="",
    @SerializedName("loader")
    val loader: String?=""
)
