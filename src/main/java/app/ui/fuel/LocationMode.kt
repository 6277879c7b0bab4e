/*
 * Lists the three location modes that the fuel UI tells apart.
 */
package app.ui.fuel

enum class LocationMode {
    Refueling,
    Nearby,
    NoGeo
}
