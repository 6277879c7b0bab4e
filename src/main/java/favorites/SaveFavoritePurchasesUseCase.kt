/*
 * Writes the given ids under the same preference key that the reader uses and returns storage
 * errors as a failed Result.
 */
package favorites

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class SaveFavoritePurchasesUseCase(
    private val localPreferences: PreferenceStore
) {
    fun saveFavoritePurchaseIds(params: List<String>): kotlin.Result<Unit> = runCatching {
        localPreferences.putStringSet(StorageKey.FAVORITE_PURCHASES_LIST.value, params.toMutableList())
    }
}
