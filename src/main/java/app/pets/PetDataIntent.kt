/*
 * Closed set of requests: load one pet by its id, or stop loading.
 */
package app.pets

sealed interface PetDataIntent {

    data class GetPetData(val idPet: String) : PetDataIntent

    data object StopLoading : PetDataIntent
}
