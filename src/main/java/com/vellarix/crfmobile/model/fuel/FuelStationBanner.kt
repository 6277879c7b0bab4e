package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c

/**
 * Inactive by default with value 0.0, so a response without these keys shows no banner.
 */
data class FuelStationBanner(
        @field:c("fuelStationBannerActive") val fuelStationBannerActive: Boolean = false,
        @field:c("fuelStationBannerText") val fuelStationBannerText: String?,
        @field:c("fuelStationBannerValue") val fuelStationBannerValue: Double = 0.0
)
