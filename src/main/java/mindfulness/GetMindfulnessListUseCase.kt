/*
 * Passes the remote source's item-list flow straight through; each emission is a Result wrapping
 * the list.
 */
package mindfulness

import app.api.dto.MindfulnessItemApiResponse
import kotlinx.coroutines.flow.Flow
import remote.source.ItemRemoteSource

class GetMindfulnessListUseCase(private val repository: ItemRemoteSource) {
    fun observe(): Flow<Result<List<MindfulnessItemApiResponse>>> = repository.getItems()
}
