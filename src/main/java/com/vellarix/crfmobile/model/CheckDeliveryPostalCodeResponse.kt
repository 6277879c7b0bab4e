/*
 * Carries a postal-code delivery reply as Gson reads it: queue, time slot date and hour range,
 * days, postal code and an optional error code, which is the only nullable field.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class CheckDeliveryPostalCodeResponse(
    @SerializedName("queue")
    val queue: String,
    @SerializedName("timeSlotDate")
    val timeSlotDate: String,
    @SerializedName("startingHour")
    val startingHour: String,
    @SerializedName("endingHour")
    val endingHour: String,
    @SerializedName("days")
    val days: String,
    @SerializedName("ralriVio")
    val ralriVio: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("errorCode")
    val errorCode: String?
)
