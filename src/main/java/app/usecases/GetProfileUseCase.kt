/*
 * Returns the ProfileModel result flow from ProfileRemoteSource2.getProfile directly. It adds no
 * parameters, caching or mapping.
 */
package app.usecases

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.flow.Flow
import remote.source.ProfileRemoteSource2

class GetProfileUseCase (private val statsRepository: ProfileRemoteSource2) {


     fun getProfile(): Flow<Result<ProfileModel>>{
        return statsRepository.getProfile()
    }
}
