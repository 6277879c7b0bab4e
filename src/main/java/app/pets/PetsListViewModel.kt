/*
 * Loads one pet by id for a detail view. GetPetData fetches the user's whole pet list and keeps
 * the entry whose idPet matches, while StopLoading only clears the loading flag. A failed fetch is
 * sent out as PetRegisterError.GoError.
 */
package app.pets

import androidx.lifecycle.viewModelScope
import app.base.EventChannel
import app.base.EventSource
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pets2.UserPetListUseCase

class PetsListViewModel(private val getPetsDataUseCase: UserPetListUseCase) :
    StateViewModel<PetDataIntent, PetRegisteredDeletedState>(PetRegisteredDeletedState()), EventSource<PetRegisterError> {

    private val eventHandler = EventChannel<PetRegisterError>()

    private fun selectPet(intent: PetDataIntent.GetPetData) {
        viewModelScope.launch {
            setState(state.copy(loading = true))
            getPetsDataUseCase.getUserPetList().onSuccess {
                // find returns null when no pet has this idPet, so state.pet becomes null; with
                // ids A and B and a request for C, pet is null.
                val pet = it.find { petData -> petData.idPet == intent.idPet }
                setState(state.copy(loading = false, pet = pet))
            }.onFailure {
                // On failure, loading stays true as set above; a StopLoading intent is what clears
                // it.
                send(PetRegisterError.GoError)
            }
        }
    }

    /**
     * The intent parameter is not read; only the loading flag changes and pet keeps its value.
     */
    private fun resetSelection(intent: PetDataIntent.StopLoading) {
        setState(state.copy(loading = false))
    }

    override fun onIntent(intent: PetDataIntent) {
        (intent as? PetDataIntent.GetPetData)?.let {
            selectPet(it)
        }
        (intent as? PetDataIntent.StopLoading)?.let {
            resetSelection(it)
        }
    }

    override val events: Flow<PetRegisterError> get() = eventHandler.events

    override suspend fun send(event: PetRegisterError) = eventHandler.send(event)

    override suspend fun clearEvents() = eventHandler.clearEvents()
}
