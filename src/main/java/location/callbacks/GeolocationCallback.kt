/*
 * Reports either geolocation data, which may be null, or a failure type with an optional message.
 */
package location.callbacks

import com.vellarix.crfmobile.base.net.error.FailureType
import geolocation.GeolocationData

interface GeolocationCallback {
    fun onGeolocationData(geolocationData: GeolocationData?)
    fun onError(failure: FailureType, message: String?)
}
