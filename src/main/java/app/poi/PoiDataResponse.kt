package app.poi

import com.google.gson.annotations.SerializedName as c

/**
 * This data class represents the PointOfInterest object from the backend.
 * It defines the JSON schema the backend will send to the client.
 */
data class PoiDataResponse(
    @c("id")
    val id: String,

    @c("clientId")
    val clientId: String?,

    @c("type")
    val type: String?,

    @c("description")
    val description: String?,

    @c("latitude")
    val latitude: Double,

    @c("longitude")
    val longitude: Double,

    @c("radius")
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
