/*
 * Drives the pets club screen. The UI sends intents to onIntent, which passes each one to a
 * handler. Each handler launches a coroutine in viewModelScope, calls one use case and writes the
 * result into PetClubState through setState, while failures go out as PetClubFailure.GoError on
 * the event channel. Registration takes two steps: requesting a pet pass URL stores
 * petIdRegistering in state, and sending the pet pass data later reads that id back and reloads
 * the pet list. The initial state is filled from the session customer and from remote config when
 * the object is built.
 */
package app.pets

import androidx.lifecycle.viewModelScope
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.base.EventChannel
import app.base.EventSource
import logging.Logger2
import app.pet.model.PetEligibility
import app.pet.model.PetsPassUrlsResponse
import app.repository3.AlsavikRepository
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pets2.CreatePetPassUseCase
import pets2.LoadPetsPoliciesUseCase
import pets2.PetPassUrlUseCase
import pets2.UserPetListUseCase

class PetsClubViewModel(
    private val getPetsDataUseCase: UserPetListUseCase,
    private val fetchPetsPoliciesUseCase: LoadPetsPoliciesUseCase,
    private val getPetPassUrlUseCase: PetPassUrlUseCase,
    private val sendPetPassDataUseCase: CreatePetPassUseCase,
    private val remoteConfig: RemoteConfig,
    private val alsavikRepository: AlsavikRepository
) : StateViewModel<PetClubIntent, PetClubState>(PetClubState()), EventSource<PetClubFailure> {

    /**
     * Backs the events, send and clearEvents overrides, so every failure a handler emits goes
     * through this one channel.
     */
    private val eventHandler = EventChannel<PetClubFailure>()

    init {
        // Replaces the default state once at construction; a missing session customer gives empty
        // strings for fidelityCard and userEmail rather than null.
        setState(state.copy(
            fidelityCard = alsavikRepository.session.customer?.fidelityCardDefault?.number ?: "",
            userEmail = alsavikRepository.session.customer?.email ?: "",
            petsPassUrlsResponse = remoteConfig.get(
                RemoteConfigKey.PETPASS.remoteName,
                PetsPassUrlsResponse::class.java
            )
        ))
    }

    private fun loadPets(intent: PetClubIntent.GetPetsData) {
        viewModelScope.launch {
            val petData = getPetsDataUseCase.getUserPetList()
            petData.onSuccess {
                // loading is not set to true before this fetch; success only clears it together
                // with the new list.
                setState(state.copy(loading = false, petList = it))
            }.onFailure {
                send(PetClubFailure.GoError)
            }
        }
    }

    private fun loadPetPassUrl(intent: PetClubIntent.GetPetPassUrlIntent) {
        viewModelScope.launch {
            // Storing petId here is what lets sendPetPassData know which pet it is registering, so
            // this intent must come before SendPetPassInfoIntent.
            setState(state.copy(loading = true, petIdRegistering = intent.petId))
            val petPassUrlResult = getPetPassUrlUseCase.fetchPetPassUrl(intent.petId)
            petPassUrlResult.onSuccess { urlPet ->
                setState(state.copy(
                    petPassRegisterUrl = urlPet,
                    isRegisteringEditing = true,
                ))
            }.onFailure {
                // On failure isLoading is cleared and petIdRegistering stays set; the error
                // event is emitted.
                setState(state.copy(loading = false))
                send(PetClubFailure.GoError)
            }
        }
    }

    private fun sendPetPassData(intent: PetClubIntent.SendPetPassInfoIntent) {
        viewModelScope.launch {
            // idPet is read from state, not from the intent, so it is the id recorded by the last
            // loadPetPassUrl call.
            sendPetPassDataUseCase.createPetPass(
                idClient = intent.userGUID,
                idCa = intent.petGUID,
                idPet = state.petIdRegistering
            ).onSuccess {
                // Reload the pet list so the newly registered pet pass shows up
                getPetsDataUseCase.getUserPetList().onSuccess {
                    // Clearing petIdRegistering and isRegisteringEditing ends the registration
                    // flow, and showRegistered signals that it finished.
                    setState(state.copy(
                        loading = false,
                        petList = it,
                        petIdRegistering = "",
                        showRegistered = true,
                        isRegisteringEditing = false,
                    ))
                }.onFailure {
                    // Both failure paths here emit the same GoError and leave loading and
                    // petIdRegistering unchanged.
                    send(PetClubFailure.GoError)
                }
            }.onFailure {
                send(PetClubFailure.GoError)
            }
        }
    }

    private fun loadPolicies(intent: PetClubIntent.GetPetsPolicies) {
        viewModelScope.launch {
            // Only the failure case changes what the screen sees; success just logs the result and
            // does not touch state.
            fetchPetsPoliciesUseCase.loadPolicies().onFailure {
                send(PetClubFailure.GoError)
            }.onSuccess {
                Logger2.e(TAG, "Policies cached: $it)")
            }
        }
    }

    /**
     * Reads remote config on every call instead of keeping the value in state, so each call
     * returns the current value.
     */
    fun getPetPassActive(): PetEligibility? {
        return remoteConfig.get(
            RemoteConfigKey.PETPASS_ACTIVE.remoteName,
            PetEligibility::class.java
        )
    }

    companion object {
        private const val TAG = "PetsClubScreenViewModel"
    }

    /**
     * Each safe cast is checked on its own, so an intent that matches none of these types does
     * nothing.
     */
    override fun onIntent(intent: PetClubIntent) {
        (intent as? PetClubIntent.GetPetsData)?.let {
            loadPets(it)
        }
        (intent as? PetClubIntent.GetPetsPolicies)?.let {
            loadPolicies(it)
        }
        (intent as? PetClubIntent.GetPetPassUrlIntent)?.let {
            loadPetPassUrl(it)
        }
        (intent as? PetClubIntent.SendPetPassInfoIntent)?.let {
            sendPetPassData(it)
        }
    }

    override val events: Flow<PetClubFailure> get() = eventHandler.events

    override suspend fun send(event: PetClubFailure) = eventHandler.send(event)

    override suspend fun clearEvents() = eventHandler.clearEvents()
}
