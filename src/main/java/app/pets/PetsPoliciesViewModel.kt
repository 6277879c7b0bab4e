package app.pets

import androidx.lifecycle.ViewModel
import app.pet.model.PoliciesResponse
import app.pet.model.Policy
import app.prefs.PreferenceStore
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 *    Viewmodel exposing the pets policies stored in the local cache
 */
class PetsPoliciesViewModel(localCache: PreferenceStore) : ViewModel() {

    /**
     * Cached pets policies, empty when none are stored
     */
    val policies: ImmutableList<Policy> =
        localCache.getValue("PETS_POLICIES", PoliciesResponse::class.java)?.policies?.toImmutableList()
            ?: persistentListOf()
}
