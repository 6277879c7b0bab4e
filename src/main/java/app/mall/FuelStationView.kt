/*
 * Callbacks for opening a fuel station by its id and for clearing fuel stations.
 */
package app.mall

interface FuelStationView {
    fun navigateToFuelStation(fuelStationId: String)
    fun clearFuelStations()
}
