/*
 * Gson model of a drive slot reply, with snake_case JSON keys bound to the fields.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

/**
 * timeSlots is keyed by string, and each key holds its own list of slots.
 */
data class DriveSlotsResponse(
    @field:SerializedName("time_slot_dates") var timeSlotDates: List<String>,
    @field:SerializedName("time_slots") var timeSlots: Map<String, List<TimeSlotDrive>>
)
