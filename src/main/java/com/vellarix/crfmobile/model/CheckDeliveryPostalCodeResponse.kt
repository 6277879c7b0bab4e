package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * All fields except errorCode are non-null, so each one is expected in every response.
 */
data class CheckDeliveryPostalCodeResponse(
    @c("queue")
    val queue: String,
    @c("timeSlotDate")
    val timeSlotDate: String,
    @c("startingHour")
    val startingHour: String,
    @c("endingHour")
    val endingHour: String,
    @c("days")
    val days: String,
    @c("ralriVio")
    val ralriVio: String,
    @c("postalCode")
    val postalCode: String,
    @c("errorCode")
    val errorCode: String?
)
