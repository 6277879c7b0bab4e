/*
 * Removes the given ids from the stored offline list: it reads the list, deletes each id, and
 * writes the result back under the same key.
 */
package app.offline.usecase

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class RemoveOfflineItemsUseCase(
    private val localPreferences: PreferenceStore,
    private val getOfflineListUseCase: GetOfflineListUseCase
) {
    class Params(val ids: List<String>)

    operator fun invoke(params: Params): Result<Unit> = runCatching {
        /**
         * remove drops only the first match for each id, and ids that are not in the list are
         * ignored.
         */
        getOfflineListUseCase.invoke().getOrThrow()
            .toMutableList()
            .apply { params.ids.forEach { id -> remove(id) } }
            .let { updatedList ->
                localPreferences.putStringSet(StorageKey.OFFLINE_SHOPPING_LIST.value, updatedList)
            }
    }
}
