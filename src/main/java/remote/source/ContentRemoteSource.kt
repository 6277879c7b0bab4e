/*
 * Declares a single content fetch emitting a ContentResponse wrapped in Result.
 */
package remote.source

import app.api.dto.ContentResponse
import kotlinx.coroutines.flow.Flow

interface ContentRemoteSource {
    fun getContent(): Flow<Result<ContentResponse>>
}
