/*
 * Returns the remote source's training content Flow directly; each emission is a Result of
 * ContentResponse.
 */
package training

import app.api.dto.ContentResponse
import kotlinx.coroutines.flow.Flow
import remote.source.FiltersRemoteSource

class GetTrainingUseCase(
    private val trainingRepository: FiltersRemoteSource
) {
    fun fetchTraining(): Flow<Result<ContentResponse>> = trainingRepository.getContent()
}
