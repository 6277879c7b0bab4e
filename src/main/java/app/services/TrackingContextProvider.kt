/*
 * Builds the ClubIA message context from the pending mall in AppSession, the stored client's
 * profileId and the last known geolocation from locationManager.
 */
package app.services

import app.club.ClubIAContextProvider
import app.club.ClubIASendMessageContext
import app.prefs2.PreferenceStore
import app.session.AppSession
import app.location.LocationManager2

/**
 * Implementación con contexto de Tracking (Push)
 */
class TrackingContextProvider(
    private val locationManager: LocationManager2
) : ClubIAContextProvider {
    override fun getSendMessageContext(): ClubIASendMessageContext {
        // clubId becomes an empty string when there is no stored client or profile id, while
        // mallId, latitude and longitude stay null when their source is missing.
        return ClubIASendMessageContext(
            mallId = AppSession.getInstance().getPendingMall()?.mallId,
            clubId = PreferenceStore.getStoredClient()?.customer?.profileId?.toString().orEmpty(),
            latitude = locationManager.getLastGeolocationResult()?.latitude?.toString(),
            longitude = locationManager.getLastGeolocationResult()?.longitude?.toString()
        )
    }
}
