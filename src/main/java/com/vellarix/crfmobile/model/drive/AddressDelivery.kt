package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName as c

/**
 * Only the coordinates are nullable; every address text field and the elevator flag must be
 * present in each instance.
 */
data class AddressDelivery(
    @c("addressLine1")
    val addressLine1: String,
    @c("addressLine2")
    val addressLine2: String,
    @c("postalCode")
    val postalCode: String,
    @c("city")
    val city: String,
    @c("province")
    val province: String,
    @c("countryCode")
    val countryCode: String,
    @c("elevator")
    val elevator: Boolean,
    @c("latitude")
    val latitude: Double?,
    @c("longitude")
    val longitude: Double?,
)
