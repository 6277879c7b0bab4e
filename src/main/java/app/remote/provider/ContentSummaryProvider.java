/*
 * Supplies a FiltersRemoteSource from the factory's content-preference repository, built on the
 * content service and preference store; checkNotNullFromProvides rejects null.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.FiltersRemoteSource;

public final class ContentSummaryProvider {
    public static FiltersRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideContentPreferenceRepository(contentApiService, preferenceStore));
    }
}
