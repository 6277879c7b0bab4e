/*
 * Closed set of screen events, so a when over them can cover every case without an else branch;
 * StationSelected alone carries data, the picked Mall, and the rest are singletons.
 */
package app.ui.fuel

import com.vellarix.crfmobile.model.malls.Mall

sealed interface GasStationEvent2 {
    data object Load : GasStationEvent2
    data object Retry : GasStationEvent2
    data object ActivateGeoClicked : GasStationEvent2
    data object SearchClicked : GasStationEvent2
    data class StationSelected(val mall: Mall) : GasStationEvent2
    data object CheckoutClicked : GasStationEvent2
    data object RefuelClicked : GasStationEvent2
    data object BackClicked : GasStationEvent2
    data object LocationChanged : GasStationEvent2
    data object DirectionsClicked : GasStationEvent2
    data object PhoneClicked : GasStationEvent2
    data object EffectConsumed : GasStationEvent2
}
