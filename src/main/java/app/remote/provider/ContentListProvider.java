/*
 * Supplies a ContentRemoteSource from the factory's content-list repository, built with the
 * content service and preference store; a null result is refused.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.ContentRemoteSource;

public final class ContentListProvider {
    public static ContentRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideContentListRepository(contentApiService, preferenceStore));
    }
}
