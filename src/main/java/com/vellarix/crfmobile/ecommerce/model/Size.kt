/*
 * Groups the sizes offered for one color, read by Gson from the JSON keys color_id and sizes.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("color_id")
    val colorId: String? = "",
    @SerializedName("sizes")
    val items: List<SizeItem>? = emptyList()

)
