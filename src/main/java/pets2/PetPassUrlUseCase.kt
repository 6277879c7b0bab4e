/*
 * Resolves a pet pass URL for a pet GUID from the session user id and device info on the given
 * dispatcher.
 */
package pets2

import app.device.DeviceInfoProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository
import session5.SessionTokenLoader

class PetPassUrlUseCase(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader,
    private val getDeviceIdUseCase: DeviceInfoProvider,
) {
    suspend fun fetchPetPassUrl(petGUID: String): Result<String> {
        return withContext(coroutineDispatcher) {
            // runCatching turns any thrown error into a failure Result, including a failed user-id
            // lookup or a failed repository call.
            runCatching {
                val eid = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
                val did = getDeviceIdUseCase.getDeviceInfo()
                // A null url becomes empty, so both null and empty trigger the error below.
                val url = petsRepository.getPetPassUrl(petGUID, eid, did).getOrThrow().url ?: ""
                if (url.isEmpty()) {
                    error("Empty url")
                }
                url
            }
        }
    }
}
