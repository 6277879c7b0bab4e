package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c

/**
 * Defaults to inactive; the text may still be null even when active.
 */
data class FuelStationDirectDiscountBanner(
        @field:c("fuelStationDirectDiscountBannerActive") val fuelStationDirectDiscountBannerActive: Boolean = false,
        @field:c("fuelStationDirectDiscountBannerText") val fuelStationDirectDiscountBannerText: String?
)
