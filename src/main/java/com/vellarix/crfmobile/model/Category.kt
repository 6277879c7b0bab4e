package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every field is nullable with a default, so keys missing from the payload leave empty strings and
 * a null isWebview.
 */
class Category(
    @SerializedKey("text") var text: String? = "",
    @SerializedKey("url") var url: String? = "",
    @SerializedKey("image") var image: String? = "",
    @SerializedKey("urlRel") var urlRel: String? = "",
    @SerializedKey("behavior") var behavior: String? = "",
    @SerializedKey("isWebview") var isWebview: Boolean? = null,
    @SerializedKey("data-bu") var dataBu: String? = ""
)
