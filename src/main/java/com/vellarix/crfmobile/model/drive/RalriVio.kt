/*
 * Serializable Gson model of one sale point: its id, store id, name and province, each mapped from
 * a snake_case JSON key.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RalriVio(
    @field:SerializedName("sale_point_id")
    val id: String,
    @field:SerializedName("store_id")
    val storeId: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("province")
    val province: String
) : Serializable
