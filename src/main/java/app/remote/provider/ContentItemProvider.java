/*
 * Supplies a ProfileRemoteSource from the factory's content-feed repository, built on the content
 * service and preferences; null is rejected through checkNotNullFromProvides.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.ProfileRemoteSource;

public final class ContentItemProvider {
    public static ProfileRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideContentFeedRepository(contentApiService, preferenceStore));
    }
}
