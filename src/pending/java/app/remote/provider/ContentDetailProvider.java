package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.ConfigRemoteSource;

public final class ContentDetailProvider implements ux.d {
    public static ConfigRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        // The content-detail repository is returned under the ConfigRemoteSource type, built from
        // the content service and preferences.
        return ux.c.c(repositoryFactory.provideContentDetailRepository(contentApiService, preferenceStore));
    }
}
