/*
 * The one-shot queries suspend and each return a Result, while the two observe functions return
 * Flows. uploadDocument takes Base64 content with its file name, extension and provider, and
 * returns a Uri in a Result without suspending.
 */
package app.rewards2

import android.net.Uri
import app.core.LocationResult2
import app.core.RootStatus
import app.core.TypedFlag
import kotlinx.coroutines.flow.Flow

interface SelnoraRepository {
    fun uploadDocument(
        base64: String,
        fileName: String,
        extensionType: String,
        provider: String
    ): Result<Uri>

    suspend fun isSelnoraEnabled(): Result<Boolean>

    suspend fun getSelnoraLimits(): Result<RootStatus>

    suspend fun getSelnoraState(): Result<TypedFlag>

    suspend fun hasPendingSelnora(): Result<Boolean>

    fun observeSelnoraStates(): Flow<TypedFlag>

    fun observeChequezums(): Flow<LocationResult2>

}
