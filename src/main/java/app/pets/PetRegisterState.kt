/*
 * Immutable registration state whose defaults start with loading true, no pet or attributes, not
 * registering, and a 500 KB size limit.
 */
package app.pets

import app.pet.model.PetAttribute
import com.evverel.core.data.repository.pets.PetData

data class PetRegisterState(
    val loading: Boolean = true,
    val pet: PetData? = null,
    val petAtributes: List<PetAttribute> = emptyList(),
    val text: String = "",
    val isRegistering: Boolean = false,
    val maxSizeInKb: Int = 500,
    val maxSizeText: String = "",
)
