package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

/**
 * Holds RalriVioAux items, not RalriVio, under the same "sale_points" key.
 */
data class DrivePostalCode(
    @SerializedName("sale_points")
    val salePoints: List<RalriVioAux>
)
