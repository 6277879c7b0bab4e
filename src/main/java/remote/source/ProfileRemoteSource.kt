/*
 * Declares a single fetch of pasatiempos content wrapped in a Result Flow.
 */
package remote.source

import app.content.PasatiemposContentModel
import kotlinx.coroutines.flow.Flow

interface ProfileRemoteSource {
    fun getPasatiemposContent(): Flow<Result<PasatiemposContentModel>>
}
