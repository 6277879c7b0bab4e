package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService;
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.PelrevanRemoteSource;

public final class ContentActivityProvider {
    public static PelrevanRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, ActivityApiService activityApiService, PreferenceStore preferenceStore) {
        // The factory's challenge repository is returned under the PelrevanRemoteSource type, fed
        // by the content and activity services plus preferences.
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideChallengeRepository(contentApiService, activityApiService, preferenceStore));
    }
}
