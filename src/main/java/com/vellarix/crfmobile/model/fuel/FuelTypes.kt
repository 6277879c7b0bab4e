package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c

data class FuelTypes(
    @c("directDiscount")
    val directDiscount: Double = 0.0,
    @c("discount")
    val discount: Double = 0.0,
    @c("discountTextBanner")
    val discountTextBanner: DiscountTextBanner? = null,
    @c("fuelStationBanner")
    val fuelStationBanner: FuelStationBanner? = null,
    @c("fuelStationDirectDiscountBanner")
    val fuelStationDirectDiscountBanner: FuelStationDirectDiscountBanner? = null,
    @c("fuelTypesPrices")
    val fuelTypesPrices: List<FuelTypesPrice> = emptyList(),
    @c("fuelStationIcon")
    val fuelStationIcon: String? = null,
    @c("fuelStationImage")
    val fuelStationImage: String? = null
)
