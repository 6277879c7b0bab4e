/*
 * Immutable snapshot of the gas-station screen; its defaults describe a first load with no
 * location, mall or price data yet.
 */
package app.ui.fuel

import com.vellarix.crfmobile.model.fuel.FuelStation
import com.vellarix.crfmobile.model.malls.Mall

data class GasStationUiState(
    val isLoading: Boolean = true,
    val mode: LocationMode = LocationMode.NoGeo,
    val mall: Mall? = null,
    val fuelStation: FuelStation? = null,
    val totalPumps: Int = 0,
    val prices: List<GasPriceUiModel> = emptyList(),
    val savings: GasStationSavingsUiModel? = null,
    val hasVerifiedPaymentMethod: Boolean = false,
    val error: Boolean = false,
    val effect: GasStationEvent? = null,
) {
    /**
     * False while mode is NoGeo or no mall is chosen.
     */
    val isLocationReady: Boolean get() = mode != LocationMode.NoGeo && mall != null
    /**
     * Needs both, so 3 pumps with an empty price list gives false.
     */
    val hasPumpsAndPrices: Boolean get() = totalPumps > 0 && prices.isNotEmpty()
}
