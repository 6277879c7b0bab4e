package app.repository3;

import ux.d;

/**
 * Returns a new FuelStationRepository each call.
 */
public final class FuelStationRepositoryFactory implements d {
    public static FuelStationRepository create() {
        return new FuelStationRepository();
    }
}
