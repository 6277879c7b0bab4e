package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c

/**
 * A missing totalPumps decodes to 0 only if the decoder honours Kotlin defaults; fuelTypes and
 * name may be null.
 */
data class FuelDataResponse(
        @field:c("fuelTypes") val fuelTypes: FuelTypes?,
        @field:c("name") val name: String?,
        @field:c("totalPumps") val totalPumps: Int = 0)
