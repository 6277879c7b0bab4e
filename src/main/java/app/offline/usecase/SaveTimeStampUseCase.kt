/*
 * Writes a time stamp for the offline list to the preference store, turning failures into a failed
 * Result.
 */
package app.offline.usecase

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class SaveTimeStampUseCase(
    private val localPreferences: PreferenceStore
) {
    operator fun invoke(params: Long): Result<Unit> = runCatching {
        localPreferences.putLong(StorageKey.TIMESTAMP_OFFLINE_SHOPPING_LIST.value, params)
    }
}
