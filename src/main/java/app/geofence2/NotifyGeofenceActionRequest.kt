/*
 * Holds one geofence action report: a direction, app, device, client and point-of-interest ids,
 * plus coordinates, each mapped by Gson to its SerializedName key.
 */
package app.geofence2

import com.google.gson.annotations.SerializedName

data class NotifyGeofenceActionRequest(
    @SerializedName("direction")
    val direction: String,
    @SerializedName("appId")
    val appId: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("poiId")
    val poiId: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
