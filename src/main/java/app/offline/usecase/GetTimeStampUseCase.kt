/*
 * Reads the offline list's saved time stamp from the preference store; failures become a failed
 * Result.
 */
package app.offline.usecase

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class GetTimeStampUseCase(
    private val localPreferences: PreferenceStore
) {
    operator fun invoke(): Result<Long> = runCatching {
        localPreferences.getLong(StorageKey.TIMESTAMP_OFFLINE_SHOPPING_LIST.value)
    }
}
