/*
 * Gson target holding nullable fuel types and name, plus a pump count defaulting to 0.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName

data class FuelDataResponse(
        @field:SerializedName("fuelTypes") val fuelTypes: FuelTypes?,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("totalPumps") val totalPumps: Int = 0)
