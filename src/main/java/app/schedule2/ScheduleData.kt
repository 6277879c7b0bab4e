/*
 * One month as Gson reads it: number and name as strings, plus per-store rows from key diastienda,
 * whose entries may be null.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class ScheduleData(
    @field:SerializedName("numeromes")
    val numeromes: String?,

    @field:SerializedName("nombremes")
    val nombremes: String?,

    @field:SerializedName("diastienda")
    val diastiendas: List<StoreScheduleDataResponse?>,
)
