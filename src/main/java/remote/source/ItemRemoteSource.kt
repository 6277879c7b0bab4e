/*
 * Declares fetching one mindfulness item or the full item list, each as a Flow of Result.
 */
package remote.source

import app.api.dto.MindfulnessItemApiResponse
import kotlinx.coroutines.flow.Flow

interface ItemRemoteSource {

    fun getItem(): Flow<Result<MindfulnessItemApiResponse>>
    fun getItems(): Flow<Result<List<MindfulnessItemApiResponse>>>
}
