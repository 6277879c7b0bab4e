package app.pets

/**
 * Sealed interface representing possible user intents related to Pet Pass operations.
 */
sealed interface PetPassIntent {

    /**
     * Intent to retrieve details about a specific pet.
     * @property idPet The ID of the pet to fetch data for.
     */
    data class GetPetData(val idPet: String) : PetPassIntent

    /**
     * Intent to fetch the Pet Pass URL.
     */
    data object GetPetPassUrlIntent : PetPassIntent

    /**
     * Intent to send Pet Pass information.
     * @property petGUID The globally unique identifier of the pet.
     * @property userGUID The globally unique identifier of the user.
     */
    data class SendPetPassInfoIntent(val petGUID: String, val userGUID: String) : PetPassIntent

    /**
     * A class rather than an object, so each instance is distinct; it carries no data and stands
     * for an intent with no operation.
     */
    class NoOpIntent : PetPassIntent

}
