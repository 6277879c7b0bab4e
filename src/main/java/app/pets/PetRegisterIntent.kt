/*
 * Closed set of pet registration requests: fetch attributes, register a given PetData, or send
 * pass info for a pet and user.
 */
package app.pets

import com.evverel.core.data.repository.pets.PetData

sealed interface PetRegisterIntent {

    data object GetPetAttributes : PetRegisterIntent

    data class RegisterPet(val petData: PetData) : PetRegisterIntent

    data class SendPetPassInfoIntent(
        val petGUID: String,  // GUID del pet
        val userGUID: String,  // GUID del usuario
    ) : PetRegisterIntent

}
