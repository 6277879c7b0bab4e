/*
 * Names a group of sale points that Gson reads from "sale_points".
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

data class DriveGroup(
    @SerializedName("name")
    val name: String,
    @SerializedName("sale_points")
    val salePoints: List<RalriVio>
)
