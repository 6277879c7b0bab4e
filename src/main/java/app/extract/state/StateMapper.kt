package app.extract.state

import geofence2.GeofenceException
import resources.StringRes2 as StringRes

// The empty case has its own resource; every other state shares the default one.
fun GeofenceException.mapState() : Any = when(this){
    is GeofenceException.Empty -> StringRes.emptyState
    else -> StringRes.defaultState
}
