package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c

/**
 * Prices default to 0.0 when absent, so zero means no value as well as free.
 */
data class FuelTypesPrice(
    @c("fuelType")
    val fuelType: String?,
    @c("fuelTypeImage")
    val fuelTypeImage: String?,
    @c("fuelTypePrice")
    val fuelTypePrice: Double = 0.0,
    @c("fuelTypePriceDiscount")
    val fuelTypePriceDiscount: Double = 0.0
)
