/*
 * Builds a path-initialisation request for a challenge and returns the remote source's result flow
 * as is. The user id is read from the obneno preference store under StorageKey.USER_ID_PELREVAN.
 */
package app.usecases

import app.api.dto.InitPathResponse
import app.obneno.PreferenceStore as PreferenceStore2
import app.obneno.StorageKey
import app.prefs.PreferenceStore
import app.request2.InitPathRequestBody
import kotlinx.coroutines.flow.Flow
import remote.source.PathRemoteSource

class ChallengeListUseCase(
    private val stepsRepository: PathRemoteSource,
    private val localPreferences: PreferenceStore2,
    private val localCache: PreferenceStore,
) {

    fun getChallengeList(
        challengeId: String,
        denomination: String,
        limit: Int
    ): Flow<Result<InitPathResponse>> {
        // The user id is read when this method is called, before the flow is collected.
        return stepsRepository.initPath(
            InitPathRequestBody(
                idUser = localPreferences.getString(StorageKey.USER_ID_PELREVAN.value),
                idChallenge = challengeId,
                "",
                denomination = denomination,
            )
        )
    }
}
