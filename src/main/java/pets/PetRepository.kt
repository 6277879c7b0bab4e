/*
 * Declares suspending pet operations, each returning a Kotlin Result that callers must unwrap for
 * the value or the failure.
 */
package pets

import app.pet.model.PetAttribute
import app.pet.model.PoliciesResponse
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetPass
import com.evverel.core.data.repository.pets.PetPassUrlResponse

interface PetRepository {
    /**
     * petId defaults to null, so callers may omit it.
     */
    suspend fun getPets(petId: String? = null, clientId: String): Result<List<PetData>>
    suspend fun getPetSummary(): Result<PoliciesResponse>
    suspend fun getPetTypes(typeId: String?): Result<List<PetAttribute>>
    suspend fun createPet(petData: PetData, deviceId: String): Result<PetData>
    suspend fun deletePet(petId: String, clientId: String): Result<Unit>
    /**
     * A Unit result carries only success or failure, with no payload.
     */
    suspend fun addPetPass(petPass: PetPass): Result<Unit>
    suspend fun getPetPassUrl(
        idPet: String,
        clientId: String,
        deviceId: String,
    ): Result<PetPassUrlResponse>
    /**
     * Takes petId separately from petData.
     */
    suspend fun updatePet(petId: String, petData: PetData, deviceId: String): Result<PetData>
}
