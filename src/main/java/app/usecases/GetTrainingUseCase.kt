/*
 * Fetches a ProfileModel result flow for a numeric content id through
 * FiltersRemoteSource.getContentProfile. The id and the result pass through unchanged.
 */
package app.usecases

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.flow.Flow
import remote.source.FiltersRemoteSource

class GetTrainingUseCase (private val trainingRepository: FiltersRemoteSource){



    fun getTraining(idContent: Int): Flow<Result<ProfileModel>>{
        return trainingRepository.getContentProfile(idContent)
    }
}
