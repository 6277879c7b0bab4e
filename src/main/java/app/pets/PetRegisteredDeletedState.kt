/*
 * Immutable state holding one optional PetData, starting with loading true and no pet.
 */
package app.pets

import com.evverel.core.data.repository.pets.PetData

data class PetRegisteredDeletedState(
    val loading: Boolean = true,
    val pet: PetData? = null
)
