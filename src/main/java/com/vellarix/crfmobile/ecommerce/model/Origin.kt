package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * All fields are nullable, so any key may be missing from the payload.
 */
data class Origin(
    @c("image_flag")
    val imageFlag: String?,
    @c("image_map")
    val imageMap: String?,
    @c("ine_id")
    val ineId: String?,
    @c("name")
    val name: String?
)
