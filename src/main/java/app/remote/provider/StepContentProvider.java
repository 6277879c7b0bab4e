/*
 * Supplies a PathRemoteSource from the factory's step repository, which combines the step and
 * content API services with the preference store; checkNotNullFromProvides fails when the factory
 * returns null.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;
import com.evverel.core.data.datasource.remote.network.service.pelrevan.StepApiService;

import app.obneno.PreferenceStore;

import remote.source.PathRemoteSource;

public final class StepContentProvider {
    public static PathRemoteSource provide(RepositoryFactory repositoryFactory, StepApiService stepApiService, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideStepRepository(stepApiService, contentApiService, preferenceStore));
    }
}
