/*
 * Carries fuel-station discounts, banners, images and a list of per-fuel prices, read from JSON by
 * Gson, which binds each property to the key in its SerializedName annotation.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin code, the defaults give zero discounts, no banners or images and an empty
 * price list.
 */
data class FuelTypes(
    @SerializedName("directDiscount")
    val directDiscount: Double = 0.0,
    @SerializedName("discount")
    val discount: Double = 0.0,
    @SerializedName("discountTextBanner")
    val discountTextBanner: DiscountTextBanner? = null,
    @SerializedName("fuelStationBanner")
    val fuelStationBanner: FuelStationBanner? = null,
    @SerializedName("fuelStationDirectDiscountBanner")
    val fuelStationDirectDiscountBanner: FuelStationDirectDiscountBanner? = null,
    @SerializedName("fuelTypesPrices")
    val fuelTypesPrices: List<FuelTypesPrice> = emptyList(),
    @SerializedName("fuelStationIcon")
    val fuelStationIcon: String? = null,
    @SerializedName("fuelStationImage")
    val fuelStationImage: String? = null
)
