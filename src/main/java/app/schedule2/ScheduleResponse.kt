package app.schedule2

import com.google.gson.annotations.SerializedName as c

/**
 * The month list defaults to empty, so a response without it yields no months, not null.
 */
data class ScheduleResponse(
    @field:c("meses")
    val meses: ArrayList<ScheduleData?> = ArrayList<ScheduleData?>(),
)
