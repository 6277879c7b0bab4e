package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName as c

/**
 * Wire names use snake case, so salePoints is read from the "sale_points" key.
 */
data class DriveGroup(
    @c("name")
    val name: String,
    @c("sale_points")
    val salePoints: List<RalriVio>
)
