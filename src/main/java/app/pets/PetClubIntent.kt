/*
 * Lists the requests a pet club screen can make: load pet data or policies, get a pet pass URL for
 * one pet id, or send pet pass details for a pet and user pair.
 */
package app.pets

sealed interface PetClubIntent {
    data object GetPetsData : PetClubIntent {
        override fun toString(): String = "GetPetsData"
    }

    data object GetPetsPolicies : PetClubIntent {
        override fun toString(): String = "GetPetsPolicies"
    }

    data class GetPetPassUrlIntent(
        val petId: String
    ) : PetClubIntent

    data class SendPetPassInfoIntent(
        val petGUID: String,
        val userGUID: String
    ) : PetClubIntent
}
