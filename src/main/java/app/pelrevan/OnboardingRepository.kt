/*
 * Serves onboarding data: an enrollment flag kept in preferences and two lists of onboarding items
 * fetched from URLs in stored endpoint configuration. isEnrolled and clearEnrollment share one
 * boolean preference, and each network method emits a single Result with failures wrapped rather
 * than thrown.
 */
package app.pelrevan

import app.api.dto.OnBoardingItemApiResponse
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.content.PelrevanEndpoints
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.source.ChallengeRemoteSource

class OnboardingRepository (
    private val contentApi: ContentApiService,
    private val activityApi: ActivityApiService,
    private val preferences: PreferenceStore
): ChallengeRemoteSource {

    private val listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
    /**
     * Read once when the repository is built, so endpoint changes after that need a new instance.
     */
    val config = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)

    override fun isEnrolled(): Flow<Result<Boolean>> {
        return flow {
            // Has no catch, so an error from the preference store ends the flow instead of
            // becoming a failure.
            emit(Result.success(preferences.getBoolean(StorageKey.ONBOARDING_SHOW_KEY.value)))
        }
    }

    override fun clearEnrollment() {
        // Writes true to the same key isEnrolled reads, so a later isEnrolled emits success(true).
        preferences.putBoolean(StorageKey.ONBOARDING_SHOW_KEY.value, true)
    }

    override fun getChallengesById(idChallenge: String): Flow<Result<List<OnBoardingItemApiResponse>>> {
        return flow {
            val result = runCatching {
                val baseUrl = config.getChallengeOnboarding
                // The id is inserted unescaped, e.g. 42 gives /onboarding/challenge/42.
                val apiUrl = "/onboarding/challenge/$idChallenge";
                // Network or parse errors reach the collector as a failure result.
                val response = contentApi.getOnBoardingChallenge(baseUrl, apiUrl)
                // A missing body or contents yields a failure.
                checkNotNull(response.body()?.contents)
            }
            emit(result)
        }
    }

    override fun getChallenges(): Flow<Result<List<OnBoardingItemApiResponse>>> {
        return flow {

            // Network or parse errors reach the collector as a failure result.
            emit(runCatching {
                val url = config.getTutorialOnboarding
                val response = contentApi.getOnBoardingHome(url)
                checkNotNull(response.body()?.contents)
            })
        }
    }
}
