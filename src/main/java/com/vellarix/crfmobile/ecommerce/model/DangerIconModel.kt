/*
 * Gson-mapped pair of a name and a URL, both mutable and nullable.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class DangerIconModel(
    @SerializedName("name") var name: String?,
    @SerializedName("url") var url: String?
)
