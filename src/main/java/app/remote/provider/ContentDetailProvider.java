/*
 * Supplies a ConfigRemoteSource from the factory's content-detail repository, using the content
 * service and preference store; a null result fails checkNotNullFromProvides.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.ConfigRemoteSource;

public final class ContentDetailProvider {
    public static ConfigRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideContentDetailRepository(contentApiService, preferenceStore));
    }
}
