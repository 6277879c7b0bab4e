package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName as c

/**
 * Holds RalriVioAux items, not RalriVio, under the same "sale_points" key.
 */
data class DrivePostalCode(
    @c("sale_points")
    val salePoints: List<RalriVioAux>
)
