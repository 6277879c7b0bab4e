/*
 * Gson model for a fuel-station button whose title and description may be absent.
 */
package app.home2

import com.google.gson.annotations.SerializedName

data class FuelStationButtonText(
    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null
)
