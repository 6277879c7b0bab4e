/*
 * Declares a location lookup returning a geofence point list and a fence request submission, each
 * emitting results through a Flow.
 */
package app.weather

import app.geofence2.NotifyGeofenceActionRequest as FenceRequest
import geofence2.GeofencePointListModel as GeofencePointList
import kotlinx.coroutines.flow.Flow

interface WeatherService {

    fun fetchByLocation(latitude: Double, longitude: Double, appId: String): Flow<Result<GeofencePointList?>>

    fun submitRequest(request: FenceRequest): Flow<Result<Unit?>>
}
