/*
 * Drives a gas-station screen. Intents either set a one-shot effect on the state or start a load.
 * A load picks a mall, either a previously selected one or the location manager's nearby mall, and
 * decides Refueling or Nearby mode; in Refueling mode it also fetches payment cards. It then
 * chains two repository calls, first station details and then pump prices keyed by station id.
 * Every callback merges into the current state through state.copy, so the cards and prices results
 * can arrive in either order. A per-station cache of the last savings banner feeds the
 * prices-failure path.
 */
package app.fuel

import android.Manifest
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import app.account.CardsListener
import app.permission.PermissionChecker
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.FuelStationRepository
import app.station.FuelDataCallback
import app.station.FuelStationCallback
import app.ui.fuel.GasPriceUiModel
import app.ui.fuel.GasStationEvent
import app.ui.fuel.GasStationEvent2
import app.ui.fuel.GasStationSavingsUiModel
import app.ui.fuel.GasStationUiState
import app.ui.fuel.LocationMode
import app.viewmodel.StateViewModel
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.fuel.FuelDataResponse
import com.vellarix.crfmobile.model.fuel.FuelStation
import com.vellarix.crfmobile.model.fuel.FuelTypesPrice
import com.vellarix.crfmobile.model.malls.Mall
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import extras.ExtraKey
import java.text.NumberFormat
import java.util.Locale
import app.location.LocationManager2

@StabilityInferred(parameters = 0)
class FuelStationViewModel(
    savedStateHandle: SavedStateHandle,
    private val fuelStationRepository: FuelStationRepository,
    private val creditCardRepository: CreditCardRepository,
    private val locationManager: LocationManager2,
    private val hasPermission: PermissionChecker,
    private val remoteConfig: RemoteConfig,
    private val customerRepository: CustomerRepository
) : StateViewModel<GasStationEvent2, GasStationUiState>(GasStationUiState()) {

    /**
     * This field is read from saved state at construction, set by StationSelected and cleared by
     * LocationChanged. While it is non-null, loads skip the permission and location checks.
     */
    private var selectedMall: Mall? =
        savedStateHandle.get(ExtraKey.SELECTED_MALL.value())

    // Last savings banner per station id, reused when the prices request fails.
    private val fuelStationsByStation = linkedMapOf<String, GasStationSavingsUiModel?>()

    override fun onIntent(intent: GasStationEvent2) {
        when (intent) {
            // Retry goes through the same path as Load, so it reloads a mall that was selected
            // earlier.
            GasStationEvent2.Load,
            GasStationEvent2.Retry,
            -> loadNearbyMall()

            GasStationEvent2.LocationChanged -> {
                // Clearing the selection makes this load fall back to the location manager's mall.
                selectedMall = null
                loadNearbyMall()
            }

            // Navigation intents only store state.effect, which stays until EffectConsumed clears
            // it. A second effect emitted before then replaces the first.
            GasStationEvent2.BackClicked -> emitEffect(GasStationEvent.Close)
            GasStationEvent2.DirectionsClicked -> state.mall
                ?.let { emitEffect(GasStationEvent.OpenDirections(it)) }

            // A missing or blank phone emits nothing.
            GasStationEvent2.PhoneClicked -> state.mall
                ?.phone
                ?.takeIf { it.isNotBlank() }
                ?.let { emitEffect(GasStationEvent.OpenPhone(it)) }

            GasStationEvent2.RefuelClicked -> state.fuelStation
                ?.let { emitEffect(GasStationEvent.OpenRefuel(it)) }

            GasStationEvent2.CheckoutClicked -> emitEffect(GasStationEvent.OpenCheckout)
            GasStationEvent2.SearchClicked -> emitEffect(GasStationEvent.OpenGasStationSearch)
            is GasStationEvent2.StationSelected -> selectMall(intent.mall)
            GasStationEvent2.ActivateGeoClicked -> emitEffect(GasStationEvent.OpenLocationSettings)
            GasStationEvent2.EffectConsumed -> setState(state.copy(effect = null))
        }
    }

    private fun loadNearbyMall() {
        // Starts from a fresh loading state, dropping earlier prices, savings and error before a
        // mall is chosen.
        setState(GasStationUiState(isLoading = true))
        selectedMall?.let { mall ->
            loadStations(mall, mall.resolveMode())
            return
        }

        // Both the fine-location permission and enabled location services are required; if either
        // is missing the screen shows NoGeo.
        if (!hasPermission.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            !locationManager.isLocationEnabled()
        ) {
            showNoGeo()
            return
        }

        val nearbyMall = locationManager.getSelectedMall()
        if (nearbyMall == null) {
            showNoGeo()
            return
        }

        loadStations(nearbyMall, nearbyMall.resolveMode())
    }

    private fun selectMall(mall: Mall) {
        selectedMall = mall
        setState(GasStationUiState(isLoading = true))
        loadStations(mall, mall.resolveMode())
    }

    private fun loadStations(
        mall: Mall,
        mode: LocationMode
    ) {
        // The payment flag is reset before the cards request. Only Refueling mode loads cards, so
        // in Nearby mode it stays false.
        setState(
            state.copy(
                mode = mode,
                mall = mall,
                hasVerifiedPaymentMethod = false
            )
        )
        if (mode == LocationMode.Refueling) {
            loadCards()
        }

        fuelStationRepository.getFuelStation(
            mall.mallId,
            object : FuelStationCallback.FuelStationListener {
                override fun onFuelStationLoaded(fuelStation: FuelStation?) {
                    // totalPumps falls back to the mall's count when the station is null. It is
                    // overwritten later by the prices response.
                    setState(
                        state.copy(
                            fuelStation = fuelStation,
                            totalPumps = fuelStation?.totalPumps ?: mall.totalPumps
                        )
                    )
                    // Prices are requested by fuelstationId. A null or blank id, such as "", falls
                    // back to the mall id.
                    val stationId = fuelStation
                        ?.fuelstationId
                        ?.takeIf { it.isNotBlank() }
                        ?: mall.mallId
                    fetchFuelStation(stationId)
                }

                // Station failures end loading with error=true, and no prices request is made.
                override fun showMessage(message: String) {
                    showStationError()
                }

                override fun showFailure(failureType: FailureType) {
                    showStationError()
                }
            }
        )
    }

    private fun fetchFuelStation(stationId: String) {
        fuelStationRepository.getPumpsPrices(
            stationId,
            object : FuelDataCallback.FuelDataListener {
                override fun onFuelDataLoaded(response: FuelDataResponse?) {
                    val fuelTypes = response?.fuelTypes
                    val savings = buildFuelBanner(fuelTypes)
                    // A null banner removes the cached entry, so a later prices failure for this
                    // station shows no stale banner.
                    if (savings == null) {
                        fuelStationsByStation.remove(stationId)
                    } else {
                        fuelStationsByStation[stationId] = savings
                    }

                    // totalPumps now comes from the prices response and becomes 0 when the
                    // response is null. Only fuel types passing hasPrice are listed.
                    setState(
                        state.copy(
                            isLoading = false,
                            totalPumps = response?.totalPumps ?: 0,
                            prices = fuelTypes
                                ?.fuelTypesPrices
                                ?.filter { it.hasPrice() }
                                ?.map { it.toPriceItem() }
                                ?: emptyList(),
                            savings = savings,
                            error = false
                        )
                    )
                }

                // A prices failure is not shown as an error. Loading ends with empty prices and
                // any banner cached earlier for this station.
                override fun onFuelDataError() {
                    selectStation(stationId)
                }
            }
        )
    }

    private fun loadCards() {
        creditCardRepository.loadCards(
            object : CardsListener {
                override fun onCardsLoaded(cards: List<Card?>?) {
                    // Null lists and null cards are dropped first. The result also depends on the
                    // online-payment remote flag and the user's MkPay status.
                    setState(
                        state.copy(
                            hasVerifiedPaymentMethod = hasUsablePaymentCard(
                                cards = cards.orEmpty().filterNotNull(),
                                onlinePaymentEnabled = remoteConfig.getBoolean(
                                    RemoteConfigKey.ONLINE_PAYMENT.remoteName
                                ),
                                isMkPayUser = customerRepository.isMkPayUser
                            )
                        )
                    )
                }

                // Card failures only clear the payment flag; the station error flag is left
                // untouched.
                override fun showMessage(message: String) {
                    showCardError()
                }

                override fun showFailure(failureType: FailureType) {
                    showCardError()
                }
            }
        )
    }

    /**
     * totalPumps keeps the value written by the station step.
     */
    private fun selectStation(stationId: String) {
        setState(
            state.copy(
                isLoading = false,
                totalPumps = state.totalPumps,
                prices = emptyList(),
                savings = fuelStationsByStation[stationId],
                error = false
            )
        )
    }

    private fun showStationError() {
        setState(state.copy(isLoading = false, error = true))
    }

    private fun showNoGeo() {
        // Replaces the whole state, so mall, station and prices from any earlier load are cleared.
        setState(GasStationUiState(isLoading = false, mode = LocationMode.NoGeo))
    }

    private fun showCardError() {
        setState(state.copy(hasVerifiedPaymentMethod = false))
    }

    /**
     * Refueling applies only when a location is known and this mall's id equals the location
     * manager's selected mall id. For example, with selected id "A" and this mall "B", the mode is
     * Nearby. A mall taken from getSelectedMall itself therefore resolves to Refueling whenever a
     * location is known.
     */
    private fun Mall.resolveMode(): LocationMode {
        if (!locationManager.isLocated()) {
            return LocationMode.Nearby
        }

        return if (locationManager.getSelectedMall()?.mallId == mallId) {
            LocationMode.Refueling
        } else {
            LocationMode.Nearby
        }
    }

    private fun emitEffect(effect: GasStationEvent) {
        // The effect is stored in state and picked up by the UI until EffectConsumed clears it.
        setState(state.copy(effect = effect))
    }

    private fun FuelTypesPrice.hasPrice(): Boolean {
        // A type is kept if either price is positive: regular 0.0 with discount 1.459 is listed,
        // while both at 0.0 is dropped.
        return fuelTypePrice > 0 || fuelTypePriceDiscount > 0
    }

    private fun FuelTypesPrice.toPriceItem(): GasPriceUiModel {
        // A null fuelType is looked up as an empty string.
        val presentation = fuelLabelFor(fuelType.orEmpty())
        // The discounted price always gets a trailing asterisk, so a discount of 0.0 shows as
        // "0,000€/L*".
        return GasPriceUiModel(
            badge = presentation.badge,
            type = presentation.label,
            price = fuelTypePrice.formatPrice(),
            discountedPrice = "${fuelTypePriceDiscount.formatPrice()}*",
            accent = presentation.accent
        )
    }

    private fun Double.formatPrice(): String {
        // Spanish formatting uses a comma decimal separator with exactly three decimals, so 1.4592
        // becomes "1,459€/L". A new formatter is built on every call.
        val formatter = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-ES"))
        formatter.minimumFractionDigits = 3
        formatter.maximumFractionDigits = 3
        return "${formatter.format(this)}€/L"
    }
}
