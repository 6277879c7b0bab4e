package app.schedule

/**
 * Dates, hours and status arrive as raw strings; nothing here parses or validates them.
 */
data class TimeSlotDrive(
    @field:f8.c("date") val date: String,
    @field:f8.c("endHour") val endHour: String,
    @field:f8.c("startHour") val startHour: String,
    @field:f8.c("status") val status: String
)
