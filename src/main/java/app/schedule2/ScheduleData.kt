package app.schedule2

import com.google.gson.annotations.SerializedName as c

/**
 * Each month entry carries its number and name as strings, and may omit either.
 */
data class ScheduleData(
    @field:c("numeromes")
    val numeromes: String?,

    @field:c("nombremes")
    val nombremes: String?,

    @field:c("diastienda")
    val diastiendas: List<StoreScheduleDataResponse?>,
)
