package geolocation

/** Which malls the geolocate call looks for; sent as its "query" parameter. */
enum class GeolocationFilter {
    ALL
}
