package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.ItemRemoteSource;

public final class ContentInfoProvider {
    public static ItemRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, PreferenceStore preferenceStore) {
        // Returns the repository built by the factory for this content service and preference
        // store; Preconditions.checkNotNullFromProvides wraps that result before handing it out.
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideContentRepository(contentApiService, preferenceStore));
    }
}
