/*
 * Returns the result of the config remote source's getConfig as a ContentResponse flow, with no
 * further processing.
 */
package app.usecases

import app.api.dto.ContentResponse
import kotlinx.coroutines.flow.Flow
import remote.source.ConfigRemoteSource

class GetMyChallengesUseCase (private val myChallengesRepository: ConfigRemoteSource){

    fun getMyChallenges(): Flow<Result<ContentResponse>>{
        return myChallengesRepository.getConfig()
    }
}
