/*
 * Runs on the injected dispatcher: it loads the user id, then calls the repository's deletePet
 * with the device id and that user id, and wraps the returned value in a Result.
 */
package pets2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository
import usecase2.SuspendUseCase

class LinkDeviceToUserUseCase(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
) {
    suspend fun linkDevice(deviceId: String) = withContext(coroutineDispatcher) {
        val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
        // Any repository failure becomes null here, so the later check replaces it with a bare
        // Throwable and the original error is lost.
        val result = petsRepository.deletePet(deviceId, userId).getOrNull()
        if (result == null) {
            Result.failure(Throwable())
        } else {
            Result.success(result)
        }
    }
}
