/*
 * Supplies a UserServiceRemote from the factory's repository for PasatiemposApiService and the
 * preference store; checkNotNullFromProvides stops a null result.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService;

import app.obneno.PreferenceStore;

import remote.source.UserServiceRemote;

public final class PasatiemposProvider {
    public static UserServiceRemote provide(RepositoryFactory repositoryFactory, PasatiemposApiService pasatiemposApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.providePasatiemposRepository(pasatiemposApiService, preferenceStore));
    }
}
