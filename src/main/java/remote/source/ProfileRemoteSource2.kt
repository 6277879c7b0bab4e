/*
 * Declares a single profile fetch emitting a ProfileModel wrapped in Result.
 */
package remote.source

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.flow.Flow

interface ProfileRemoteSource2 {
    fun getProfile(): Flow<Result<ProfileModel>>
}
