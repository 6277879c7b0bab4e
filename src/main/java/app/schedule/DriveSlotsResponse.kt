package app.schedule

/**
 * The map is keyed by strings, presumably entries of timeSlotDates, each holding that day's slots.
 */
data class DriveSlotsResponse(
    @field:f8.c("time_slot_dates") var timeSlotDates: List<String>,
    @field:f8.c("time_slots") var timeSlots: Map<String, List<TimeSlotDrive>>
)
