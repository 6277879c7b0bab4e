/*
 * Delegates to getPasatiemposContent on the profile remote source and returns its
 * PasatiemposContentModel result flow unchanged.
 */
package app.usecases

import app.content.PasatiemposContentModel
import kotlinx.coroutines.flow.Flow
import remote.source.ProfileRemoteSource

class GetLeisureUseCase (private val pasatiemposRepository: ProfileRemoteSource){


    fun getLeisureActivities(): Flow<Result<PasatiemposContentModel>>{
        return pasatiemposRepository.getPasatiemposContent()
    }
}
