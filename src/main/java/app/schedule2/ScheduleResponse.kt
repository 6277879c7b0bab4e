/*
 * Top level of the schedule JSON: a list of months under key meses.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class ScheduleResponse(
    @field:SerializedName("meses")
    val meses: ArrayList<ScheduleData?> = ArrayList<ScheduleData?>(),
)
