/*
 * Returns the remote source's filters Flow directly; each emission is a Result of FiltersResponse.
 */
package training

import app.api.dto.FiltersResponse
import kotlinx.coroutines.flow.Flow
import remote.source.FiltersRemoteSource

class GetFiltersUseCase (
    private val trainingRepository: FiltersRemoteSource
) {
    fun fetchFilters(): Flow<Result<FiltersResponse>> = trainingRepository.getFilters()
}
