/*
 * Describes where a product comes from as four nullable strings, filled by Gson from the keys
 * named in the annotations.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Origin(
    @SerializedName("image_flag")
    val imageFlag: String?,
    @SerializedName("image_map")
    val imageMap: String?,
    @SerializedName("ine_id")
    val ineId: String?,
    @SerializedName("name")
    val name: String?
)
