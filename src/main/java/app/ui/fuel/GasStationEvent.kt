/*
 * Closed set of actions the gas station UI can emit. Three variants carry a station, a mall or a
 * phone number, and the rest are singletons, so a when over GasStationEvent can cover every case
 * without an else branch.
 */
package app.ui.fuel

import com.vellarix.crfmobile.model.fuel.FuelStation
import com.vellarix.crfmobile.model.malls.Mall

sealed interface GasStationEvent {
    data class OpenRefuel(val station: FuelStation) : GasStationEvent
    data class OpenDirections(val mall: Mall) : GasStationEvent
    data class OpenPhone(val phone: String) : GasStationEvent
    data object OpenCheckout : GasStationEvent
    data object OpenLocationSettings : GasStationEvent
    data object OpenGasStationSearch : GasStationEvent
    data object Close : GasStationEvent
}
