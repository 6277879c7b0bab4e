/*
 * Supplies fixed service addresses through the EndpointProvider interface, each passed through
 * BackendUrl.of before being returned. getBaseUrl delegates to getProApiUrl, so the base URL is
 * the pro API address and changing one changes both.
 */
package app.network6

import network.BackendUrl

class ApiEndpoints : EndpointProvider {

    /** The app's API, whose host the bundled pins are for. */
    override fun getBaseUrl(): String = getProApiUrl()

    override fun getResourcesUrl(): String = BackendUrl.of("https://resources.rewards-vendor.example")
    override fun getWebsiteUrl(): String = BackendUrl.of("https://www.retail-shop.example/")
    override fun getMyaPandUrl(): String = BackendUrl.of("https://ss-mya-pand.retail-shop.example/")
    override fun getGeofencingUrl(): String = BackendUrl.of("https://dcm-geofencingws.app-agency.example")
    override fun getShopperEventsUrl(): String = BackendUrl.of("https://shopper-events.rewards-vendor.example")
    override fun getProApiUrl(): String = BackendUrl.of("https://pro.api.retail-shop.example")
    override fun getRenmebexViewerUrl(): String = BackendUrl.of("https://renmebex-viewer-ui-api.cloud-host.example")
    /**
     * Unlike most others, this address includes a path segment after the host.
     */
    override fun getFuelStationsUrl(): String = BackendUrl.of("https://apig-pro.secure.hd.retail-shop.example/md-fuelStations-v1/")
}
