/*
 * Converts a geofence point into a circular Play Services geofence that never expires and reports
 * both entry and exit.
 */
package app.geofence

import com.google.android.gms.location.Geofence
import com.evverel.core.domain.model.geofencing.GeofencePointModel

/**
 * Extension function to map a GeofencePointModel to a Play Services Geofence
 */
fun GeofencePointModel.toGeofence(): Geofence {
    return Geofence.Builder()
        .setRequestId(id)
        .setCircularRegion(
            latitude,
            longitude,
            radius.toFloat()
        )
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
        .build()
}
