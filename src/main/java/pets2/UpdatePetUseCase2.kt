package pets2

import com.evverel.core.data.repository.pets.PetData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository
import session5.SessionTokenLoader

class UpdatePetUseCase2(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader,
) {

    suspend fun updatePet(clientId: String, pet: PetData, token: String): Result<PetData> =
        withContext(coroutineDispatcher) {
            // Throws inside the dispatcher block if no user id can be loaded, so that failure
            // escapes instead of becoming a failed Result.
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            // The loaded user id overwrites clientId on a copy; the caller's pet keeps its own
            // value.
            val repoPet = pet.copy(clientId = userId)
            // Any repository failure is reported as a bare Throwable
            petsRepository.updatePet(clientId, repoPet, token).getOrNull()
                ?.let { Result.success(it) }
                ?: Result.failure(Throwable())
        }
}
