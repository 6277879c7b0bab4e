/*
 * Page record with an id; content and page are typed Any, so Gson fills them with generic maps,
 * lists or values.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommPageModel(
    @SerializedName("content") val content: Any,
    @SerializedName("id")      val id: String,
    @SerializedName("page")    val page: Any
)
