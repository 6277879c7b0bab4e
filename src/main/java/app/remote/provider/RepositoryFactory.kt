/*
 * Builds the app's remote data sources. Each provide method receives API service objects, and most
 * also receive a PreferenceStore. It passes them to one class from app.pelrevan or app.geofencing
 * and returns the result typed as an interface from remote.source or app.weather. The factory has
 * no fields, so it keeps nothing between calls, and callers decide whether to reuse what they get.
 * Several classes are imported under aliases, so a name in a return statement can differ from the
 * declared class name. Check the import list before changing any mapping.
 */
package app.remote.provider

import app.pelrevan.AcceptTermsRepository
import app.pelrevan.PelrevanRepository as ContentActivityRepository
import app.pelrevan.GamificationRepositoryImpl
import app.pelrevan.HomeRepositoryImpl
import app.pelrevan.MindfulnessRepositoryImpl
import app.pelrevan.MyChallengesRepository
import app.pelrevan.OnboardingRepository
import app.pelrevan.PasatiemposRepository
import app.pelrevan.PelrevanRepository2 as PathRepositoryImpl
import app.pelrevan.ProfileRepository
import app.pelrevan.TrainingRepositoryImpl
import app.obneno.PreferenceStore
import app.geofencing.GeofenceRepository as GeofencingWeatherService
import app.weather.WeatherService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.StepApiService
import com.evverel.core.data.datasource.remote.network.service.geofencing.APIService
import fitness.GoogleFitnessManager
import remote.source.ChallengeEnrollmentRemote
import remote.source.ChallengeRemoteSource
import remote.source.PelrevanRemoteSource as ContentActivityRemoteSource
import remote.source.ConfigRemoteSource
import remote.source.ContentRemoteSource
import remote.source.FiltersRemoteSource
import remote.source.ItemRemoteSource
import remote.source.PathRemoteSource
import remote.source.ProfileRemoteSource
import remote.source.ProfileRemoteSource2
import remote.source.UserServiceRemote

/**
 * Has no constructor parameters or fields, so any single instance serves every provider.
 */
class RepositoryFactory {

    fun provideContentRepository(
        api: ContentApiService,
        preferences: PreferenceStore

    ): ItemRemoteSource {
        // Callers see this object only as ItemRemoteSource, not as MindfulnessRepositoryImpl.
        return MindfulnessRepositoryImpl(api, preferences)
    }

    fun provideContentAndActivityRepository(
        api: ContentApiService,
        api2: ActivityApiService,
        preferences: PreferenceStore

    ): ChallengeRemoteSource {
        // Needs both the content and the activity services, passed in that order.
        return OnboardingRepository(api, api2, preferences)
    }

    fun provideChallengeRepository(
        contentApi: ContentApiService,
        activityApi: ActivityApiService,
        preferences: PreferenceStore

    ): ContentActivityRemoteSource {
        // ContentActivityRepository is the import alias for app.pelrevan.PelrevanRepository.
        return ContentActivityRepository(contentApi, activityApi, preferences)
    }

    fun provideActivityRepository(
        api: ActivityApiService,
        preferences: PreferenceStore

    ): ChallengeEnrollmentRemote {
        // Needs only the activity service, not the content service.
        return AcceptTermsRepository(api, preferences)
    }

    fun providePasatiemposRepository(
        api: PasatiemposApiService,
        preferences: PreferenceStore
    ): UserServiceRemote {
        return GamificationRepositoryImpl(api)
    }

    fun provideGeofencingRepository(api: APIService): WeatherService {
        // GeofencingWeatherService is the alias for app.geofencing.GeofenceRepository, handed out
        // as WeatherService.
        return GeofencingWeatherService(api)
    }
    /**
     * This method and the next two take identical arguments but build different classes behind
     * different interfaces.
     */
    fun provideContentListRepository(
        api: ContentApiService,
        preferences: PreferenceStore
    ): ContentRemoteSource {
        return HomeRepositoryImpl(api, preferences)
    }

    fun provideContentDetailRepository(
        api: ContentApiService,
        preferences: PreferenceStore
    ): ConfigRemoteSource {
        return MyChallengesRepository(api, preferences)
    }

    fun provideContentFeedRepository(
        api: ContentApiService,
        preferences: PreferenceStore
    ): ProfileRemoteSource {
        return PasatiemposRepository(api, preferences)
    }
    fun provideHealthRepository(
        api: ActivityApiService,
        pelrevanHealthManager: GoogleFitnessManager,
        preferences: PreferenceStore
    ): ProfileRemoteSource2 {
        // The only provider that also takes a GoogleFitnessManager, passed between the API service
        // and the preferences.
        return ProfileRepository(api, pelrevanHealthManager, preferences)
    }
    fun provideStepRepository(
        api: StepApiService,
        contentApi: ContentApiService,
        preferences: PreferenceStore
    ): PathRemoteSource {
        // PathRepositoryImpl is the alias for app.pelrevan.PelrevanRepository2; it receives the
        // step service before the content service.
        return PathRepositoryImpl(api, contentApi, preferences)
    }
    fun provideContentPreferenceRepository(
        api: ContentApiService,
        preferences: PreferenceStore
    ): FiltersRemoteSource {
        // Exposed as FiltersRemoteSource.
        return TrainingRepositoryImpl(api, preferences)
    }
}
