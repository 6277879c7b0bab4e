/*
 * Sealed set of requests for the pet edit flow: load a pet or attributes, save edits, delete, or
 * send pass info.
 */
package app.pets

import com.evverel.core.data.repository.pets.PetData

sealed interface PetEditIntent {
    data class GetPetData(val petId: String) : PetEditIntent

    /**
     * Has no arguments, so one shared instance serves every request.
     */
    data object GetPetAttributes : PetEditIntent

    data class EditPetIntent(val petData: PetData) : PetEditIntent

    data class DeletePetDataIntent(val petId: String) : PetEditIntent

    data class SendPetPassInfoIntent(val petGUID: String, val userGUID: String) : PetEditIntent
}
