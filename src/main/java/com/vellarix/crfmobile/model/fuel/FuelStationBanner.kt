/*
 * Describes a fuel station banner as an active flag, nullable text and a numeric value, defaulting
 * to false and 0.0.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName

data class FuelStationBanner(
        @field:SerializedName("fuelStationBannerActive") val fuelStationBannerActive: Boolean = false,
        @field:SerializedName("fuelStationBannerText") val fuelStationBannerText: String?,
        @field:SerializedName("fuelStationBannerValue") val fuelStationBannerValue: Double = 0.0
)
