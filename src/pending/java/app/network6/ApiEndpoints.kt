package app.network6

/**
 * Base URLs differ in trailing slash; resource, geofencing, shopper-events, pro-API and catalog
 * URLs lack one, so relative paths must supply it.
 */
class ApiEndpoints : EndpointProvider {

    override fun getResourcesUrl(): String = "https://resources.rewards-vendor.example"
    override fun getWebsiteUrl(): String = "https://www.retail-shop.example/"
    override fun getMyaPandUrl(): String = "https://ss-mya-pand.retail-shop.example/"
    override fun getGeofencingUrl(): String = "https://dcm-geofencingws.app-agency.example"
    override fun getShopperEventsUrl(): String = "https://shopper-events.rewards-vendor.example"
    override fun getProApiUrl(): String = "https://pro.api.retail-shop.example"
    override fun getRenmebexViewerUrl(): String = "https://renmebex-viewer-ui-api.cloud-host.example"
    override fun getFuelStationsUrl(): String = "https://apig-pro.secure.hd.retail-shop.example/md-fuelStations-v1/"
}
