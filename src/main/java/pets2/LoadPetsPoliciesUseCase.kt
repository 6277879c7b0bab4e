/*
 * Loads the pet summary into a preference cache at most once, inside runCatching on the injected
 * dispatcher, so an error while reading, fetching or writing becomes a failed Result.
 */
package pets2

import app.pet.model.PoliciesResponse
import app.prefs.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pets.PetRepository

private const val PREF_KEY_PETS_POLICIES = "PETS_POLICIES"

class LoadPetsPoliciesUseCase(
    private val petsRepository: PetRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val localCache: PreferenceStore,
) {
    suspend fun loadPolicies() = withContext(coroutineDispatcher) {
        runCatching {
            // Check if policies are already cached
            val policiesResponse = localCache.getValue(PREF_KEY_PETS_POLICIES, PoliciesResponse::class.java)
            // Success(true) means a cached value was found and no fetch happened; success(false)
            // means the summary was just fetched and stored.
            if (policiesResponse != null) {
                return@runCatching true
            }
            // If the repository fails, getOrThrow throws, runCatching catches it, and nothing is
            // written to the cache.
            val response = petsRepository.getPetSummary().getOrThrow()
            localCache.putValue(PREF_KEY_PETS_POLICIES, response)
            return@runCatching false
        }
    }
}
