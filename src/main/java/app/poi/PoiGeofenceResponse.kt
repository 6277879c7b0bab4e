package app.poi

import com.google.gson.annotations.SerializedName

/**
 * This data class represents the PoiGeofenceResponse object from the backend.
 * It defines the JSON schema the backend will send to the client.
 */
data class PoiGeofenceResponse(
    @SerializedName("items")
    val pois: List<PoiDataResponse>,

    @SerializedName("total")
    val total: Int,
){
    /**
     * The pois list renders each element through PoiDataResponse.toString, so this output grows
     * with the item count.
     */
    override fun toString(): String {
        return "PoiGeofenceResponse(pois=$pois, total=$total)"
    }
}
