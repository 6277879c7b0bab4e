/*
 * Closed set of inputs for the store information screen; a when over them needs no else branch.
 */
package store.information

import com.vellarix.crfmobile.model.malls.Mall

sealed interface StoreInformationAction {
    data class Initialize(
        val initialMall: Mall?,
        val hideStoreSelector: Boolean
    ) : StoreInformationAction

    data class SelectStore(val selection: StoreSelection) : StoreInformationAction
    /**
     * The mall is nullable, so a search can return with nothing chosen.
     */
    data class StoreSearchReturned(val selectedMall: Mall?) : StoreInformationAction
    data object SetFavourite : StoreInformationAction
    data object OpenHolidaySchedules : StoreInformationAction
    data object EffectConsumed : StoreInformationAction
}
