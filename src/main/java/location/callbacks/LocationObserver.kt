/*
 * Receives new Location values, plus active and located state changes that are passed as Any.
 */
package location.callbacks

import android.location.Location

interface LocationObserver {
    fun onLocationChanged(location: Location)
    fun onActiveChanged(isActive : Any)
    fun onLocatedChanged(isLocated : Any)
}
