/*
 * Wraps a list of geofence points as one value with structural equality.
 */
package geofence2

import com.evverel.core.domain.model.geofencing.GeofencePointModel

data class GeofencePointListModel(val points: List<GeofencePointModel>)
