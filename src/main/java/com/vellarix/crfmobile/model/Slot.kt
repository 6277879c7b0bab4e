/*
 * Gson model of a time slot: a date held as a Long, plus start hour, end hour and status as
 * strings.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class Slot(
    @SerializedName("timeSlotDate")
    val timeSlotDate : Long,
    @SerializedName("startHour")
    val startHour : String,
    @SerializedName("endHour")
    val endHour : String,
    @SerializedName("status")
    val status : String,
)
