/*
 * Sends the totals of a challenge to the path remote source and returns the resulting ProfileModel
 * flow. The stored user id, the challenge id as an Int, the step count, the distance and the
 * remaining time go into one FinishPathRequestBody.
 */
package app.usecases

import app.prefs.PreferenceStore
import app.request2.FinishPathRequestBody
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import fitness.GoogleFitnessManager
import app.obneno.PreferenceStore as PreferenceStore2
import app.obneno.StorageKey
import kotlinx.coroutines.flow.Flow
import remote.source.PathRemoteSource

class UpdateChallengeStepsUseCase (private val stepsRepository: PathRemoteSource,
                                   private val pelrevanHealthManager: GoogleFitnessManager,
                                   private val localPreferences: PreferenceStore2,
                                   private val localCache: PreferenceStore) {

    suspend fun updateSteps(
        challengeId: String,
        remainTimeChallenge: Int,
        totalSteps: Int,
        totalDistance: Float,
    ): Flow<Result<ProfileModel>> {

        return stepsRepository.finishPath(
            FinishPathRequestBody(
               idUser = localPreferences.getString(StorageKey.USER_ID_PELREVAN.value),
               idPath =  challengeId.toInt(),
               deviceId = "",
                step = FinishPathRequestBody
                    .Step(totalSteps,((totalDistance.toInt() / 1000))),
               remainTimeChallenge = remainTimeChallenge
        ))
    }
}
