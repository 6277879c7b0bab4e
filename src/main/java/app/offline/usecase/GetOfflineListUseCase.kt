/*
 * Reads the ids in the offline shopping list from the preference store, turning any thrown error
 * into a failed Result.
 */
package app.offline.usecase

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class GetOfflineListUseCase(
    private val localPreferences: PreferenceStore
) {
    operator fun invoke(): Result<List<String>> = runCatching {
        localPreferences.getStringSet(StorageKey.OFFLINE_SHOPPING_LIST.value)
    }
}
