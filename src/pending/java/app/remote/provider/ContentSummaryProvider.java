package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.FiltersRemoteSource;

public final class ContentSummaryProvider implements ux.d {
    public static FiltersRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        // The content-preference repository built by the factory is returned as the
        // FiltersRemoteSource.
        return ux.c.c(repositoryFactory.provideContentPreferenceRepository(contentApiService, preferenceStore));
    }
}
