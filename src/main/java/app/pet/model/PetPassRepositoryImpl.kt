package app.pet.model

import api.call.safeApiCall
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetPass
import com.evverel.core.data.repository.pets.PetPassUrlResponse
import pets.PetRepository

/**
 * Implementation of [PetRepository] for Pet Pass functionality.
 * Communicates with the [CarrefourApiService] to manage pets and policies.
 *
 * @param api The API service used for network communication.
 */
class PetPassRepositoryImpl(
    private val api: CarrefourApiService
) : PetRepository {

    // ==========================================
    // Pet Policies
    // ==========================================

    /**
     * Retrieves the pet policies.
     */
    override suspend fun getPetSummary(): Result<PoliciesResponse> =
        safeApiCall { fetchPoliciesCall() }

    // ==========================================
    // Pets Management
    // ==========================================

    /**
     * Fetches pets associated with a specific client.
     */
    override suspend fun getPets(petId: String?, clientId: String): Result<List<PetData>> =
        safeApiCall { fetchPetsCall(clientId, petId) }

    /**
     * Registers a new pet.
     */
    override suspend fun createPet(petData: PetData, deviceId: String): Result<PetData> =
        safeApiCall { createPetCall(deviceId, petData) }

    /**
     * Updates the information of an existing pet.
     */
    override suspend fun updatePet(petId: String, petData: PetData, deviceId: String): Result<PetData> =
        safeApiCall { updatePetCall(petId, deviceId, petData) }

    /**
     * Deletes a pet.
     */
    override suspend fun deletePet(petId: String, clientId: String): Result<Unit> =
        safeApiCall { deletePetCall(petId, clientId) }.map { Unit }

    // ==========================================
    // Pet Attributes
    // ==========================================

    /**
     * Retrieves the pet attributes, optionally filtered by type.
     */
    override suspend fun getPetTypes(typeId: String?): Result<List<PetAttribute>> =
        safeApiCall { fetchPetAttributesCall(typeId) }

    // ==========================================
    // Pet Pass
    // ==========================================

    /**
     * Retrieves the Pet Pass URL of a pet.
     */
    override suspend fun getPetPassUrl(
        idPet: String,
        clientId: String,
        deviceId: String
    ): Result<PetPassUrlResponse> =
        safeApiCall { fetchPetPassUrlCall(clientId, deviceId, idPet) }

    /**
     * Sends the Pet Pass data.
     */
    override suspend fun addPetPass(petPass: PetPass): Result<Unit> =
        safeApiCall { activatePetPassCall(petPass) }

    // ==========================================
    // Private API Call Builders
    // ==========================================

    private fun fetchPoliciesCall() = api.getPetsPolicies()

    /**
     * Forwards clientId before petId, the reverse of the getPets parameter order; petId may be
     * null, so the same call serves both the list and a single-pet lookup.
     */
    private fun fetchPetsCall(clientId: String, petId: String?) = api.getPets(clientId, petId)

    /**
     * Built as an unexecuted call so safeApiCall can run it and turn a thrown failure into a
     * failed Result instead of letting it escape.
     */
    private fun createPetCall(deviceId: String, petData: PetData) =
        api.createPet(
            deviceId = deviceId,
            petData = petData
        )

    /**
     * Shares create's deviceId and petData but also passes petId; keep the named arguments so the
     * two String ids cannot be swapped by position.
     */
    private fun updatePetCall(petId: String, deviceId: String, petData: PetData) =
        api.updatePet(
            petId = petId,
            deviceId = deviceId,
            petData = petData
        )

    /**
     * The response body is discarded by deletePet, which maps any success to Unit, so only failure
     * or success reaches callers.
     */
    private fun deletePetCall(petId: String, clientId: String) =
        api.deletePet(
            petId = petId,
            clientId = clientId
        )

    /**
     * A null typeId is passed through unchanged, which getPetTypes documents as retrieving
     * attributes without a type filter.
     */
    private fun fetchPetAttributesCall(typeId: String?) = api.getPetAttributes(typeId)

    /**
     * Reorders the public idPet, clientId, deviceId arguments into clientId, deviceId, idPet for
     * the service call.
     */
    private fun fetchPetPassUrlCall(clientId: String, deviceId: String, idPet: String) =
        api.getPetPassUrl(idPet, clientId, deviceId)

    /**
     * Every field sent comes from petPass; the call is given no device or client id
     * separately.
     */
    private fun activatePetPassCall(petPass: PetPass) =
        api.sendPetPassData(
            petPass = petPass
        )
}
