/*
 * Reads the saved favourite purchase ids from local preferences and returns any storage error as a
 * failed Result.
 */
package favorites

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class GetSavedFavoritePurchasesUseCase(
    private val localPreferences: PreferenceStore
) {
    fun loadFavoritePurchaseIds(): kotlin.Result<List<String>> = runCatching {
        localPreferences.getStringSet(StorageKey.FAVORITE_PURCHASES_LIST.value)
    }
}
