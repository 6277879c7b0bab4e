package app.remote.provider;

import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService;

import app.obneno.PreferenceStore;

import remote.source.ChallengeEnrollmentRemote;

public final class ActivityProvider {
    public static ChallengeEnrollmentRemote provide(RepositoryFactory repositoryFactory, ActivityApiService activityApiService, PreferenceStore preferenceStore) {
        // Builds the enrollment source from the activity service and preference store, passing the
        // factory result through Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.provideActivityRepository(activityApiService, preferenceStore));
    }
}
