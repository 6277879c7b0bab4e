/*
 * Holds one immutable snapshot of pet club screen state. A new instance starts loading, with an
 * empty pet list, empty strings and no pass URL response.
 */
package app.pets

import app.pet.model.PetsPassUrlsResponse
import com.evverel.core.data.repository.pets.PetData

data class PetClubState(
    val loading: Boolean = true,
    val petList: List<PetData> = emptyList(),
    val isRegisteringEditing: Boolean = false,
    val showRegistered: Boolean = false,
    val petPassRegisterUrl: String = "",
    val petIdRegistering: String = "",
    val fidelityCard: String = "",
    val userEmail: String = "",
    val petsPassUrlsResponse: PetsPassUrlsResponse? = null,
)
