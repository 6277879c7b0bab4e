/*
 * Holds one time range whose start and end strings may be null.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

data class TimeRangeAux (
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("startTime") val startTime: String?
)
