/*
 * Holds the pet profile screen's state as one immutable value, including pet pass registration
 * details.
 */
package app.pets

import app.pet.model.PetsPassUrlsResponse
import com.evverel.core.data.repository.pets.PetData

/**
 * Starts loading with no pet and registration hidden, and is updated by copying.
 */
data class PetProfileState(
    val loading: Boolean = true,
    val pet: PetData? = null,
    val showRegistered: Boolean = false,
    val petPassRegisterUrl: String = "",
    val isRegisteringEditing: Boolean = false,
    val fidelityCard: String = "",
    val userEmail: String = "",
    val petsPassUrlsResponse: PetsPassUrlsResponse? = null
)
