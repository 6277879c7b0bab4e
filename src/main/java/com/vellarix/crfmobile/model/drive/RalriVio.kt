package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Serializable so it can be passed between Android components; all four fields are required
 * strings.
 */
data class RalriVio(
    @field:c("sale_point_id")
    val id: String,
    @field:c("store_id")
    val storeId: String,
    @field:c("name")
    val name: String,
    @field:c("province")
    val province: String
) : Serializable
