package pets2

import com.evverel.core.data.repository.pets.PetData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository
import session5.SessionTokenLoader

class UpdatePetUseCase(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader,
) {
    suspend fun updatePet(pet: PetData, deviceId: String) = withContext(coroutineDispatcher) {
        val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
        // The loaded user id is written into clientId before the pet is sent through createPet;
        // any failure from the repository is reduced to null here.
        val result = petsRepository.createPet(pet.copy(clientId = userId), deviceId).getOrNull()
        if (result == null) {
            // The original repository error is dropped, so callers only see a bare Throwable with
            // no message.
            Result.failure(Throwable())
        } else {
            Result.success(result)
        }
    }
}
