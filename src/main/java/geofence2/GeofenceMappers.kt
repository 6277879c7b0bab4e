/*
 * Maps POI responses to geofence point models, either singly or as a whole list.
 */
package geofence2

import app.poi.PoiDataResponse
import app.poi.PoiGeofenceResponse
import com.evverel.core.domain.model.geofencing.GeofencePointModel

/**
 * Copies the fields one to one, except that a null type becomes an empty string.
 */
fun PoiDataResponse.toGeofencePoint(): GeofencePointModel {
    return GeofencePointModel(
        id = id,
        clientId = clientId,
        description = description,
        latitude = latitude,
        longitude = longitude,
        radius = radius,
        type = type ?: ""
    )
}

/**
 * Converts every entry of pois in order, so an empty pois gives an empty points list.
 */
fun PoiGeofenceResponse.toGeofencePointList(): GeofencePointListModel {
    return GeofencePointListModel(pois.map { it.toGeofencePoint() }.toMutableList())
}
