package app.network6

/**
 * The base URLs of the hosts the app talks to besides the shop's own API (ApiEndpoints holds the
 * app's values).
 */
interface EndpointProvider {
    fun getBaseUrl(): String
    fun getResourcesUrl(): String
    fun getWebsiteUrl(): String
    fun getMyaPandUrl(): String
    fun getGeofencingUrl(): String
    fun getShopperEventsUrl(): String
    fun getProApiUrl(): String
    fun getRenmebexViewerUrl(): String
    fun getFuelStationsUrl(): String
}
