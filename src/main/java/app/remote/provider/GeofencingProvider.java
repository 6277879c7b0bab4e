/*
 * Supplies a WeatherService from the factory's geofencing repository, built on the geofencing
 * APIService; a null result fails the check.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.geofencing.APIService;

import app.weather.WeatherService;

public final class GeofencingProvider {
    public static WeatherService provide(RepositoryFactory repositoryFactory, APIService aPIService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideGeofencingRepository(aPIService));
    }
}
