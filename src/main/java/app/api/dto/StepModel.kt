/*
 * Holds one step-count record for the span from initDate to endDate, with distance and kcal.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class StepModel(
    @SerializedName("initDate") val initDate: Date,
    @SerializedName("endDate") val endDate: Date,
    @SerializedName("steps") val steps: Int,
    @SerializedName("distance") val distance : Float,
    @SerializedName("kcal") val kcal: Int

)
