/*
 * Gson model of one drive time slot, read with camelCase JSON keys.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

/**
 * Date, hours and status stay as raw strings, so ordering or parsing is left to callers.
 */
data class TimeSlotDrive(
    @field:SerializedName("date") val date: String,
    @field:SerializedName("endHour") val endHour: String,
    @field:SerializedName("startHour") val startHour: String,
    @field:SerializedName("status") val status: String
)
