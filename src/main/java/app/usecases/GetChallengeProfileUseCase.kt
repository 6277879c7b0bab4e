/*
 * Gets a ProfileModel result flow for a challenge by sending a SwapPointsRequest. The request
 * holds the stored user id and the given challenge id.
 */
package app.usecases

import app.obneno.PreferenceStore as PreferenceStore2
import app.obneno.StorageKey
import app.request2.SwapPointsRequest
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.flow.Flow
import remote.source.PathRemoteSource

class GetChallengeProfileUseCase (private val  stepsRepository: PathRemoteSource,private val localPreferences: PreferenceStore2){

    fun getChallengeProfile (challengeId : String): Flow<Result<ProfileModel>> {
    // The stored id is read when this method runs, not when the flow is collected.
    return  stepsRepository.swapPoints(SwapPointsRequest(
        idUser =  localPreferences.getString(StorageKey.USER_ID_PELREVAN.value),
        idChallenge = challengeId))

    }
}
