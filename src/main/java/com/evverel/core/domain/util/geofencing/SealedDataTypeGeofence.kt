package com.evverel.core.domain.util.geofencing

/** The geofencing events sent to the app in the local broadcast's extra. */
enum class SealedDataTypeGeofence {
    ERROR_GEOFENCE,
    ERROR_SERVICE_GEOFENCE,
    ERROR_EMPTY_POIS
}
