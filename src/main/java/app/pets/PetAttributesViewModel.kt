/*
 * Drives pet registration. dispatch sends each intent to a coroutine that calls one use case, then
 * updates PetRegisterState or emits a RegisterNavigation event. The image size limits are read
 * from remote config once, at construction. createPet stores the returned pet only when a pass is
 * wanted, and sendPetData later reads that pet's clientId, so RegisterPet must finish before
 * SendPetPassInfoIntent.
 */
package app.pets

import androidx.lifecycle.viewModelScope
import app.barcode.AppUtils
import app.pet.model.PetPassImageParams
import app.pet.model.PetEligibility
import app.viewmodel.StateViewModel
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.base.EventChannel
import app.base.EventSource
import pets2.CreatePetPassUseCase
import pets2.PetListUseCase
import pets2.UpdatePetUseCase

class PetAttributesViewModel(
    val petsAttributesUseCase: PetListUseCase,
    val createPetUseCase: UpdatePetUseCase,
    val sendPetPassDataUseCase: CreatePetPassUseCase,
    private val remoteConfig: RemoteConfig,
) : StateViewModel<PetRegisterIntent, PetRegisterState>(
    initialState = PetRegisterState()
),
    EventSource<RegisterNavigation> {

    private val eventChannel = EventChannel<RegisterNavigation>()

    init {
        val imageParams = imageParams
        // imageParams queries remote config on every access, so it is read once into a local. When
        // it is null, the limit falls back to 500 KB and the text to an empty string.
        val maxSizeInKb = imageParams?.getMaxSizeInKb() ?: 500
        val maxSizeText: String = imageParams?.getMaxSizeText() ?: ""
        setState(state.copy(maxSizeInKb = maxSizeInKb, maxSizeText = maxSizeText))
    }


    private fun loadAttributes(intent: PetRegisterIntent.GetPetAttributes) = viewModelScope.launch {
        setState(state.copy(loading = true))
        val result = petsAttributesUseCase.getPetList()
        result.onSuccess { attributes ->
            setState(state.copy(loading = false, petAtributes = attributes))
        }.onFailure {
            send(RegisterNavigation.GoError)
        }
    }

    private fun createPet(intent: PetRegisterIntent.RegisterPet) = viewModelScope.launch {
        setState(state.copy(loading = true))
        // The pet is always saved with petPassIntegrated false, but the branch below tests the
        // flag as it came in the intent.
        val pet = intent.petData.copy(petPassIntegrated = false)
        val deviceUUID = AppUtils.getDeviceId()
        val result = createPetUseCase.updatePet(pet, deviceUUID)
        result.onSuccess {
            // Only an explicit false ends the flow with GoToRegisterDone. true or null keeps the
            // saved pet and sets isRegistering; for example, petPassIntegrated = null takes the
            // else branch.
            if (intent.petData.petPassIntegrated == false) {
                send(RegisterNavigation.GoToRegisterDone(it.clientId.orEmpty()))
            } else {
                setState(state.copy(pet = it, isRegistering = true))
            }
        }.onFailure {
            setState(state.copy(loading = false))
            send(RegisterNavigation.GoError)
        }
    }

    private fun sendPetData(intent: PetRegisterIntent.SendPetPassInfoIntent) = viewModelScope.launch {
        // This uses the clientId of the pet stored by createPet, and it is an empty string if no
        // pet is in state.
        val result = sendPetPassDataUseCase.createPetPass(intent.userGUID, intent.petGUID, state.pet?.clientId.orEmpty())
        result.onSuccess {
            send(RegisterNavigation.GoToRegisterDone(state.pet?.clientId.orEmpty()))
        }.onFailure {
            send(RegisterNavigation.GoError)
        }
    }

    private val imageParams: PetPassImageParams?
        get() = this.remoteConfig.get(
            RemoteConfigKey.PETPASS_IMAGE_PARAMS.remoteName, PetPassImageParams::class.java
        )

    /**
     * Read fresh from remote config on every access and never cached in state.
     */
    val petPassActive: PetEligibility?
        get() {
            return this.remoteConfig.get(
                RemoteConfigKey.PETPASS_ACTIVE.remoteName, PetEligibility::class.java
            )
        }

    override suspend fun clearEvents() {
        eventChannel.clearEvents()
    }

    override val events: Flow<RegisterNavigation>
        get() = eventChannel.events

    override suspend fun send(event: RegisterNavigation) {
        eventChannel.send(event)
    }

    /**
     * Each branch launches its own coroutine, so intents sent close together may overlap, and each
     * reads state as it runs.
     */
    fun dispatch(intent: PetRegisterIntent) {
        when (intent) {
            is PetRegisterIntent.GetPetAttributes -> loadAttributes(intent)
            is PetRegisterIntent.RegisterPet -> createPet(intent)
            is PetRegisterIntent.SendPetPassInfoIntent -> sendPetData(intent)
        }
    }
}
