/*
 * Supplies a ProfileRemoteSource2 from the factory's health repository, built from the activity
 * service, the fitness manager and preferences, and refuses a null result.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService;

import app.obneno.PreferenceStore;

import fitness.GoogleFitnessManager;

import remote.source.ProfileRemoteSource2;

public final class ActivityFilterProvider {
    public static ProfileRemoteSource2 provide(RepositoryFactory repositoryFactory, ActivityApiService activityApiService, GoogleFitnessManager googleFitnessManager, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideHealthRepository(activityApiService, googleFitnessManager, preferenceStore));
    }
}
