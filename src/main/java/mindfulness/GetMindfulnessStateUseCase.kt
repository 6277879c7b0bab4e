/*
 * Passes the remote source's single-item flow straight through; each emission is a Result wrapping
 * one item.
 */
package mindfulness

import app.api.dto.MindfulnessItemApiResponse
import kotlinx.coroutines.flow.Flow
import remote.source.ItemRemoteSource

class GetMindfulnessStateUseCase(private val repository: ItemRemoteSource) {
    fun observe(): Flow<Result<MindfulnessItemApiResponse>> = repository.getItem()
}
