/*
 * Runs on the given dispatcher, reads the session user id, builds a pet pass from it and the
 * caller's ids, and saves it through the repository.
 */
package pets2

import com.evverel.core.data.repository.pets.PetPass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository
import session5.SessionTokenLoader

class CreatePetPassUseCase(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader
) {
    suspend fun createPetPass(idClient: String, idCa: String, idPet: String): Result<Unit> {
        return withContext(coroutineDispatcher) {
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            // idCa fills petGUID and idClient fills userGUID, while the session id becomes
            // clientId.
            val pass = PetPass(
                clientId = userId,
                idPet = idPet,
                petGUID = idCa,
                userGUID = idClient
            )
            // Any repository error is replaced by a bare Throwable, so the original cause is not
            // returned.
            petsRepository.addPetPass(pass).getOrNull()?.let { Result.success(it) }
                ?: Result.failure(Throwable())
        }
    }
}
