/*
 * Empties the stored offline shopping list by overwriting its key with an empty list, turning
 * failures into a failed Result.
 */
package app.offline.usecase

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class DeleteOfflineListUseCase(private val localPreferences: PreferenceStore) {

    fun clear(): Result<Unit> = runCatching {
        localPreferences.putStringSet(StorageKey.OFFLINE_SHOPPING_LIST.value, emptyList())
    }
}
