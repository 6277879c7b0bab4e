/*
 * Holds one category entry as Gson reads it, with each property bound to the JSON key in its
 * annotation.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Category(
    @SerializedName("text") var text: String? = "",
    @SerializedName("url") var url: String? = "",
    @SerializedName("image") var image: String? = "",
    @SerializedName("urlRel") var urlRel: String? = "",
    @SerializedName("behavior") var behavior: String? = "",
    @SerializedName("isWebview") var isWebview: Boolean? = null,
    @SerializedName("data-bu") var dataBu: String? = ""
)
