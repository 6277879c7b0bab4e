/*
 * Holds the pet edit screen's state as one immutable value.
 */
package app.pets

import app.pet.model.PetAttribute
import com.evverel.core.data.repository.pets.PetData

/**
 * Defaults mean loading, with no pet, attributes or text yet.
 */
data class PetEditState(
    val loading: Boolean = true,
    val pet: PetData? = null,
    val petAtributes: List<PetAttribute> = emptyList(),
    val text: String = "",
    val isEditing: Boolean = false,
    val maxSizeInKb: Int = 500,
    val maxSizeText: String = ""
)
