/*
 * Checks or unchecks one item by adding its id to, or removing it from, the offline list. It then
 * starts the expiry clock if no time stamp is saved yet.
 */
package app.offline.usecase

import app.obneno.PreferenceStore
import app.obneno.StorageKey

class SetOfflineItemUseCase(
    private val localPreferences: PreferenceStore,
    private val getOfflineListUseCase: GetOfflineListUseCase,
    private val getTimeStampUseCase: GetTimeStampUseCase,
    private val saveTimeStampUseCase: SaveTimeStampUseCase
) {
    class Params(
        val id: String,
        val checked: Boolean,
        val timeStamp: Long
    )

    operator fun invoke(params: Params): Result<Unit> = runCatching {
        /**
         * add does not check for duplicates, so checking an id twice stores it twice and one
         * uncheck removes only one copy.
         */
        getOfflineListUseCase.invoke().getOrThrow()
            .toMutableList()
            .apply { if (params.checked) add(params.id) else remove(params.id) }
            .let { updatedList ->
                localPreferences.putStringSet(StorageKey.OFFLINE_SHOPPING_LIST.value, updatedList)
            }
        val timeStamp = getTimeStampUseCase.invoke().getOrThrow()
        /**
         * Only the first change after a reset stamps the list, whether it checks or unchecks an
         * item, so expiry counts from that change and not the latest one.
         */
        if (timeStamp == 0L) saveTimeStampUseCase.invoke(params.timeStamp).getOrThrow()
    }
}
