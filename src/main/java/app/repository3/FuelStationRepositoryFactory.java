/*
 * Dagger Factory for FuelStationRepository; get() forwards to create(), which builds a new
 * repository with no arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class FuelStationRepositoryFactory implements Factory<FuelStationRepository> {
    @Override
    public FuelStationRepository get() {
        return create();
    }

    public static FuelStationRepository create() {
        return new FuelStationRepository();
    }
}
