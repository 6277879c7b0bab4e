/*
 * Supplies a ChallengeRemoteSource from RepositoryFactory's content-and-activity repository, built
 * with both API services and the preference store; checkNotNullFromProvides rejects a null result.
 */
package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService;
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService;

import app.obneno.PreferenceStore;

import remote.source.ChallengeRemoteSource;

public final class ActivityContentProvider {
    public static ChallengeRemoteSource provide(RepositoryFactory repositoryFactory, ContentApiService contentApiService, ActivityApiService activityApiService, PreferenceStore preferenceStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideContentAndActivityRepository(contentApiService, activityApiService, preferenceStore));
    }
}
