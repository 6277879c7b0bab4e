package app.repository3

import com.vellarix.crfmobile.model.fuel.FuelStation

class FuelStationRepository {
    lateinit var mGetGasStationByIdCall: app.station.GasStationApi
    lateinit var getPumpsPricesByFuelStationIdCall: app.station.PumpsPricesApi

    /**
     * Never assigned here, so the cache stays null unless it is set elsewhere; both the lookup and
     * the put are skipped while it is null.
     */
    private var fuelStationsCache: MutableMap<String, FuelStation>? = null

    /**
     * Method to ask the backend the station for a given id
     */
    fun getFuelStation(gasStationId: String?, callback: app.station.FuelStationCallback.FuelStationListener) {
        // Try to read the corresponding gas station id from cache
        if (fuelStationsCache != null && fuelStationsCache!!.containsKey(gasStationId!!)) {
            logging.Logger2.log("FuelStationRepository : gas station from memory")
            callback.onFuelStationLoaded(fuelStationsCache!![gasStationId])
        } else {
            logging.Logger2.log("FuelStationRepository : gas station from server")
            if (gasStationId != null) {
                mGetGasStationByIdCall.getGasStationById(gasStationId, object : app.station.FuelStationCallback(callback) {
                    override fun handleSuccess(data: FuelStation?) {
                        super.handleSuccess(data)
                        if (data != null) {
                            // Only non-null responses are cached; failed lookups are requested
                            // again on the next call.
                            fuelStationsCache?.put(gasStationId, data)
                        }
                    }
                })
            }
        }
    }

    // region Pumps prices
    /**
     * Method to ask the backend pump prices
     *
     * @param fuelStationId id of the station to get its pumps
     * @param callback callback to be returned when the data is fetched
     */
    fun getPumpsPrices(fuelStationId: String, callback: app.station.FuelDataCallback.FuelDataListener) {
        // The listener is wrapped in a FuelDataCallback before being passed to the API call.
        getPumpsPricesByFuelStationIdCall.getPumpsPricesByFuelStationId2(fuelStationId, app.station.FuelDataCallback(callback))
    }
    // endregion
}
