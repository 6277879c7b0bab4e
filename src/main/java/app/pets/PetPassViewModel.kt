/*
 * Drives the pet edit and pet pass screen: each intent goes to a handler that launches a coroutine
 * in viewModelScope, calls one use case and then either copies its result into the screen state or
 * sends a NavigationEffect. Failure of any use case sends GoError. The selected pet held in state
 * is shared: selectPet sets it, and updatePet and sendPassData read its id. GetPetData therefore
 * has to finish before those two run, or they send an empty id.
 */
package app.pets

import androidx.lifecycle.viewModelScope
import app.barcode.AppUtils
import app.pet.model.PetEligibility
import app.pet.model.PetPassImageParams
import app.viewmodel.StateViewModel
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.base.EventChannel
import app.base.EventSource
import kotlinx.coroutines.launch
import pets2.CreatePetPassUseCase
import pets2.LinkDeviceToUserUseCase
import pets2.PetListUseCase
import pets2.UpdatePetUseCase2
import pets2.UserPetListUseCase

class PetPassViewModel(
    val getPetsAttributesUseCase: PetListUseCase,
    val updatePetUseCase: UpdatePetUseCase2,
    val deletePetUseCase: LinkDeviceToUserUseCase,
    val sendPetPassDataUseCase: CreatePetPassUseCase,
    private val getPetsDataUseCase: UserPetListUseCase,
    private val remoteConfig: RemoteConfig
) : StateViewModel<PetEditIntent, PetEditState>(PetEditState()),
    EventSource<NavigationEffect> by EventChannel() {

    /**
     * Runs once at construction, so the image size limits are in state before any intent arrives.
     */
    init {
        val imageParams = getImageParams()
        setState(
            currentState.copy(
                // Falls back to 500 when no image params are configured remotely
                maxSizeInKb = imageParams?.maxSizeInKb ?: 500,
                maxSizeText = imageParams?.maxSizeText.orEmpty()
            )
        )
    }


    /**
     * A null result is allowed; the defaults in init cover it.
     */
    private fun getImageParams(): PetPassImageParams? {
        return remoteConfig.get(RemoteConfigKey.PETPASS_IMAGE_PARAMS.remoteName, PetPassImageParams::class.java)
    }


    /**
     * Nothing is cached, so each call reads the PETPASS_ACTIVE key from remote config again.
     */
    fun getActivePetPass(): PetEligibility? {

        return remoteConfig.get(RemoteConfigKey.PETPASS_ACTIVE.remoteName, PetEligibility::class.java)
    }


    /**
     * The handlers return at once; their work continues in coroutines that outlive this call.
     */
    override fun handleIntent(intent: PetEditIntent) {
        when (intent) {
            is PetEditIntent.GetPetAttributes -> loadAttributes(intent)
            is PetEditIntent.GetPetData -> selectPet(intent)
            is PetEditIntent.EditPetIntent -> updatePet(intent)
            is PetEditIntent.DeletePetDataIntent -> deletePet(intent)
            is PetEditIntent.SendPetPassInfoIntent -> sendPassData(intent)
        }

    }
    /**
     * Loading is set to true here but is not reset on either outcome.
     */
    private fun deletePet(intent: PetEditIntent.DeletePetDataIntent) = viewModelScope.launch {
        setState(currentState.copy(loading = true))
        val result = deletePetUseCase.linkDevice(intent.petId)

        // A Result is either success or failure, so exactly one of the two effects is sent.
        if (result.isSuccess) {
            send(NavigationEffect.GoToDeletedDone)
        }
        result.exceptionOrNull()?.let {
            send(NavigationEffect.GoError)

        }

    }

    private fun updatePet(intent: PetEditIntent.EditPetIntent) = viewModelScope.launch {
        setState(currentState.copy(loading = true))
        // This is an empty string when no pet has been selected yet.
        val petId = currentState.pet?.idPet.orEmpty()
        // The pass integration flag is not sent with the update
        val data = intent.petData.copy(petPassIntegrated = null)
        val deviceId = AppUtils.getDeviceId()
        val result = updatePetUseCase.updatePet(petId,data,deviceId)
        if (result.isSuccess) {
            // A successful result is assumed to hold a non-null pet.
            val data = result.getOrNull()!!
            // The flag is read from the intent, not from the stripped copy. When it is false the
            // screen navigates to the returned pet's profile. When it is null or true the screen
            // stays in edit mode with the updated pet.
            if (intent.petData.petPassIntegrated == false) {
                send(NavigationEffect.GoToProfile(data.idPet.orEmpty()))
            } else {
                setState(currentState.copy(loading = false, pet = data, isEditing = true))
            }
        }
        result.exceptionOrNull()?.let {
            send(NavigationEffect.GoError)

        }


    }


    private fun loadAttributes(intent: PetEditIntent.GetPetAttributes) = viewModelScope.launch {
        setState(currentState.copy(loading = true))
        val result = getPetsAttributesUseCase.getPetList()

        if (result.isSuccess) {
            // A successful null list becomes an empty list.
            setState(currentState.copy(loading = false, petAtributes = result.getOrNull().orEmpty()))

        }
        result.exceptionOrNull()?.let { send(NavigationEffect.GoError) }

    }

    private fun selectPet(intent: PetEditIntent.GetPetData) {
        viewModelScope.launch {
            setState(currentState.copy(loading = true))
            val result = getPetsDataUseCase.getUserPetList()
            when {
                result.isSuccess -> {
                    // If no pet has the requested id, pet becomes null. Later updates and pass
                    // requests then use an empty id.
                    val pet = result.getOrNull()?.firstOrNull { it.idPet == intent.petId }

                    setState(currentState.copy(loading = false, pet = pet))
                }
            }
            result.exceptionOrNull()?.let { send(NavigationEffect.GoError) }
        }
    }

    /**
     * This handler does not set the loading flag. It reads the pet id from state twice, once for
     * the request and once for navigation.
     */
    private fun sendPassData(intent: PetEditIntent.SendPetPassInfoIntent) = viewModelScope.launch {
        val petId = currentState.pet?.idPet.orEmpty()
        val result = sendPetPassDataUseCase.createPetPass(intent.userGUID, intent.petGUID, petId)
        if (result.isSuccess) {
            send(NavigationEffect.GoToProfile(currentState.pet?.idPet.orEmpty()))
        }
        result.exceptionOrNull()?.let {
            send(NavigationEffect.GoError)

        }

    }
}
