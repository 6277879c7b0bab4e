/*
 * Describes one fuel type's name, image and prices, as read by Gson from JSON.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName

/**
 * Both prices default to 0.0 when built in Kotlin code.
 */
data class FuelTypesPrice(
    @SerializedName("fuelType")
    val fuelType: String?,
    @SerializedName("fuelTypeImage")
    val fuelTypeImage: String?,
    @SerializedName("fuelTypePrice")
    val fuelTypePrice: Double = 0.0,
    @SerializedName("fuelTypePriceDiscount")
    val fuelTypePriceDiscount: Double = 0.0
)
