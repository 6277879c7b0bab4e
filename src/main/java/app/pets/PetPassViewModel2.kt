/*
 * Backs the pet-pass profile screen. dispatch routes each intent to a handler, and every handler
 * except the one for NoOpIntent launches a coroutine that calls one use case, then updates
 * PetProfileState or emits ErrorNavigation.GoError. Construction copies the session customer's
 * default fidelity card number and email into state. The handlers share state.pet: GetPetData
 * selects it, and both GetPetPassUrlIntent and SendPetPassInfoIntent read its idPet, so GetPetData
 * must succeed before either of them.
 */
package app.pets

import androidx.lifecycle.viewModelScope
import app.pet.model.PetEligibility
import app.pet.model.PetsPassUrlsResponse
import app.repository3.AlsavikRepository
import app.viewmodel.StateViewModel
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.base.EventChannel
import app.base.EventSource
import pets2.CreatePetPassUseCase
import pets2.PetPassUrlUseCase
import pets2.UserPetListUseCase

class PetPassViewModel2(
    private val petsDataUseCase: UserPetListUseCase,
    private val petPassUrlUseCase: PetPassUrlUseCase,
    private val sendPetPassDataUseCase: CreatePetPassUseCase,
    alsavikRepository: AlsavikRepository,
    private val remoteConfig: RemoteConfig,
) : StateViewModel<PetPassIntent, PetProfileState>(
    initialState = PetProfileState()
),
    EventSource<ErrorNavigation> {

    private val eventChannel = EventChannel<ErrorNavigation>()

    init {

        // A missing customer, card or number gives an empty string, and so does a missing email
        // below.
        val fidelityCard = alsavikRepository.session
            .customer?.fidelityCardDefault?.number ?: ""

        val userMail = alsavikRepository.session
            .customer?.email ?: ""

        setState(state.copy(fidelityCard = fidelityCard, userEmail = userMail))
    }

    private fun loadPets(intent: PetPassIntent.GetPetData) {
        viewModelScope.launch {
            setState(state.copy(loading = true))
            val result = petsDataUseCase.getUserPetList()

            result.onSuccess { pets ->
                val pet = pets.find { it.idPet == intent.idPet }
                setState(
                    state.copy(
                        loading = false,
                        pet = pet,
                        petsPassUrlsResponse = remoteConfig.get(
                            RemoteConfigKey.PETPASS.remoteName,
                            PetsPassUrlsResponse::class.java,
                        )
                    )
                )
            }.onFailure {
                send(ErrorNavigation.GoError)
            }
        }
    }

    private fun fetchPetPassUrl(intent: PetPassIntent.GetPetPassUrlIntent) {
        viewModelScope.launch {
            setState(state.copy(loading = true))
            // With no selected pet, the use case receives an empty id.
            val petId = state.pet?.idPet.orEmpty()
            val result = petPassUrlUseCase.fetchPetPassUrl(petId)
            result.onSuccess {
                // isRegisteringEditing is set here and cleared again by sendPetPassData on
                // success.
                setState(state.copy(petPassRegisterUrl = it, isRegisteringEditing = true))
            }.onFailure {
                send(ErrorNavigation.GoError)
            }
        }
    }

    private fun sendPetPassData(intent: PetPassIntent.SendPetPassInfoIntent) {
        viewModelScope.launch {
            // The pass is keyed by the selected pet's idPet, not by a value carried in the intent.
            val petId = state.pet?.idPet.orEmpty()
            val result =
                sendPetPassDataUseCase.createPetPass(intent.userGUID, intent.petGUID, petId)
            result.onSuccess {
                // On success the pass flag is set only on the local copy of the pet, without
                // reloading the list, and showRegistered is raised. A null pet stays null.
                setState(state.copy(loading = false, pet = state.pet?.copy(petPassIntegrated = true), showRegistered = true, isRegisteringEditing = false))
            }.onFailure {
                send(ErrorNavigation.GoError)
            }
        }
    }

    /**
     * This runs synchronously with no coroutine. It only clears loading and leaves the rest of
     * state as it was.
     */
    private fun resetState(intent: PetPassIntent.NoOpIntent) {
        setState(state.copy(loading = false))
    }

    /**
     * Read from remote config on every access and not stored in PetProfileState.
     */
    val petPassActive: PetEligibility?
        get() {
            return this.remoteConfig.get(RemoteConfigKey.PETPASS_ACTIVE.remoteName, PetEligibility::class.java)
        }

    override suspend fun clearEvents() {
        eventChannel.clearEvents()
    }

    override val events: Flow<ErrorNavigation>
        get() = eventChannel.events

    override suspend fun send(event: ErrorNavigation) {
        eventChannel.send(event)
    }

    /**
     * This is the single entry point for the UI. Only NoOpIntent completes before dispatch
     * returns; the others finish later in viewModelScope.
     */
    fun dispatch(intent: PetPassIntent) {
        when (intent) {
            is PetPassIntent.GetPetData -> loadPets(intent)
            is PetPassIntent.NoOpIntent -> resetState(intent)
            is PetPassIntent.GetPetPassUrlIntent -> fetchPetPassUrl(intent)
            is PetPassIntent.SendPetPassInfoIntent -> sendPetPassData(intent)
        }
    }
}
