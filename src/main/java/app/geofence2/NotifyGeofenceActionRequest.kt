package app.geofence2

import com.google.gson.annotations.SerializedName as Alias

/**
 * Each alias matches its property name, so serialized keys equal the Kotlin names.
 */
data class NotifyGeofenceActionRequest(
    @Alias("direction")
    val direction: String,
    @Alias("appId")
    val appId: String,
    @Alias("deviceId")
    val deviceId: String,
    @Alias("clientId")
    val clientId: String,
    @Alias("poiId")
    val poiId: String,
    @Alias("latitude")
    val latitude: Double,
    @Alias("longitude")
    val longitude: Double
)
