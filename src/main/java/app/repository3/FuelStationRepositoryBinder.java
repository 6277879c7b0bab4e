/*
 * Wires FuelStationRepository's two API calls: setFirstPort stores the PumpsPricesApi in
 * getPumpsPricesByFuelStationIdCall and setSecondPort stores the GasStationApi in
 * mGetGasStationByIdCall, each by plain field assignment.
 */
package app.repository3;

import app.station.GasStationApi;
import app.station.PumpsPricesApi;

public final class FuelStationRepositoryBinder {
    public static void setFirstPort(FuelStationRepository repository, PumpsPricesApi getPumpsPricesByFuelStationIdCall) {
        repository.getPumpsPricesByFuelStationIdCall = getPumpsPricesByFuelStationIdCall;
    }

    public static void setSecondPort(FuelStationRepository repository, GasStationApi getGasStationByIdCall) {
        repository.mGetGasStationByIdCall = getGasStationByIdCall;
    }
}
