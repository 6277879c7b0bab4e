/*
 * Wraps two geofencing API calls as cold flows that each emit a single Result. fetchByLocation
 * asks for points near the given coordinates and converts the response body into a point list.
 * submitRequest sends a geofence action notification and passes its body through. An exception
 * thrown while calling or converting is caught and emitted as a failure built by ErrorMapper, so
 * collectors get a Result rather than an exception.
 */
package app.geofencing

import app.errors.ErrorMapper
import app.geofence2.NotifyGeofenceActionRequest as FenceRequest
import geofence2.GeofencePointListModel as GeofencePointList
import geofence2.toGeofencePointList
import app.weather.WeatherService
import com.evverel.core.data.datasource.remote.network.service.geofencing.APIService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GeofenceRepository(
    private val apiService: APIService,
) : WeatherService {

    override fun fetchByLocation(
        latitude: Double,
        longitude: Double,
        appId: String,
    ): Flow<Result<GeofencePointList?>> = flow {
        val response = apiService.getPoisGeofence(appId, latitude, longitude, 2000)
        // A null body still emits a success holding null; only thrown exceptions become failures.
        emit(Result.success(response.body()?.toGeofencePointList()))
    }.catch { cause ->
        emit(ErrorMapper<GeofencePointList?>().toFailure(cause))
    }

    override fun submitRequest(request: FenceRequest): Flow<Result<Unit?>> = flow {
        val response = apiService.notifyActionGeofence(request)
        emit(Result.success(response.body()))
    }.catch { cause ->
        emit(ErrorMapper<Unit?>().toFailure(cause))
    }
}
