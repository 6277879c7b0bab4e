/*
 * Searches training by passing the optional duration, zone and body filters to the remote source
 * by name, with no defaults for nulls, and returning its Flow of Result values.
 */
package training

import app.api.dto.FiltersTrainingResponse
import kotlinx.coroutines.flow.Flow
import remote.source.FiltersRemoteSource

class SearchTrainingUseCase(
    private val trainingRepository: FiltersRemoteSource
) {
    fun search(
        duration: String?,
        zone: String?,
        filterBody: List<String>?,
    ): Flow<Result<FiltersTrainingResponse>> =
        trainingRepository.getFiltersTraining(
            duration = duration,
            zone = zone,
            filterBody = filterBody
        )
}
