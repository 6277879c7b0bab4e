/*
 * Loads the pets belonging to the session user from the repository on the supplied dispatcher.
 */
package pets2

import com.evverel.core.data.repository.pets.PetData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository
import usecase2.SuspendUseCase

class UserPetListUseCase(
    private val petsRepository: PetRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun getUserPetList(): Result<List<PetData>> {
        return withContext(coroutineDispatcher) {
            // There is no runCatching here, so getOrThrow throws a failed id lookup out of this
            // call instead of returning it as a failure.
            val eid = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            // The first parameter keeps its default value
            petsRepository.getPets(clientId = eid).getOrNull()?.let { pets ->
                Result.success(pets)
            } ?: Result.failure(Throwable())
        }
    }
}
