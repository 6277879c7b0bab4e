package app.poi

import com.google.gson.annotations.SerializedName

/**
 * This data class represents the PointOfInterest object from the backend.
 * It defines the JSON schema the backend will send to the client.
 */
data class PoiDataResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("clientId")
    val clientId: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("radius")
    val radius: Int,
){
    /**
     * Lists every constructor field in declaration order. The nullable fields clientId, type and
     * description print as the text null when absent, and the latitude and longitude print in
     * Double form.
     */
    override fun toString(): String {
        return "PoiDataResponse(id=$id, clientId=$clientId, type=$type, description=$description, latitude=$latitude, longitude=$longitude, radius=$radius)"
    }
}
