/*
 * Declares a single config fetch emitting a ContentResponse wrapped in Result.
 */
package remote.source

import app.api.dto.ContentResponse
import kotlinx.coroutines.flow.Flow

interface ConfigRemoteSource {
    fun getConfig(): Flow<Result<ContentResponse>>

}
