/*
 * Fetches pet attribute types from the repository on the supplied dispatcher, passing clientId
 * through even when it is the default null.
 */
package pets2

import app.pet.model.PetAttribute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository

class PetListUseCase(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend fun getPetList(clientId: String? = null): Result<List<PetAttribute>> {
        return withContext(coroutineDispatcher) {
            // The repository's error is dropped, and the failure carries a plain Throwable.
            petsRepository.getPetTypes(clientId).getOrNull()?.let { attributes ->
                Result.success(attributes)
            } ?: Result.failure(Throwable())
        }
    }
}
