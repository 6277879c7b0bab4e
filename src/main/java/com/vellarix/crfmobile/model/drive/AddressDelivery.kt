/*
 * Models a delivery address with the JSON key for each field; the text fields and the elevator
 * flag are non-null in Kotlin, while latitude and longitude may be null.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

data class AddressDelivery(
    @SerializedName("addressLine1")
    val addressLine1: String,
    @SerializedName("addressLine2")
    val addressLine2: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("elevator")
    val elevator: Boolean,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
)
