/*
 * Describes a direct discount banner for fuel stations as an active flag, defaulting to false,
 * plus nullable text.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName

data class FuelStationDirectDiscountBanner(
        @field:SerializedName("fuelStationDirectDiscountBannerActive") val fuelStationDirectDiscountBannerActive: Boolean = false,
        @field:SerializedName("fuelStationDirectDiscountBannerText") val fuelStationDirectDiscountBannerText: String?
)
